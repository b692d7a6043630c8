package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvonex.whatsweb.model.WhatsDirectory;

/**
 * Binding for R.layout.holder_whatsapp_dir: a cleaner row bound to a WhatsDirectory model; it exposes
 * no views.
 */
public abstract class HolderWhatsappDirBinding extends ViewDataBinding {

    @Nullable
    protected WhatsDirectory mModel;

    protected HolderWhatsappDirBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable WhatsDirectory model);
}
