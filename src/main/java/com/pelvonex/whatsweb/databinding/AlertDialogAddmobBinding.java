package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.alert_dialog_addmob, an empty layout that exposes no views.
 */
public abstract class AlertDialogAddmobBinding extends ViewDataBinding {


    protected AlertDialogAddmobBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
