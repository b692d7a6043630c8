/*
 * Abstract binding for one pager page: the constructor receives the videoPlay ImageView, and a
 * subclass implements setModel to keep the page's File in mModel for its bindings.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.io.File;

/**
 * Binding for R.layout.pager_image: a PhotoView bound to a File model and the videoPlay marker.
 */
public abstract class PagerImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView videoPlay;

    /**
     * Stays null until setModel is called.
     */
    @Nullable
    protected File mModel;

    protected PagerImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView videoPlay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlay = videoPlay;
    }

    public abstract void setModel(@Nullable File model);
}
