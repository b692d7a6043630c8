package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.io.File;

/**
 * Binding for R.layout.holder_image_main, a cell of the home screen's status strip: the round
 * picture comes from the File model; videoPlay and audioView are the overlays callers toggle.
 */
public abstract class HolderImageMainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView videoPlay;

    @NonNull
    public final View audioView;

    protected File mModel;

    protected HolderImageMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView videoPlay
        , View audioView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlay = videoPlay;
        this.audioView = audioView;
    }

    public abstract void setModel(@Nullable File model);
}
