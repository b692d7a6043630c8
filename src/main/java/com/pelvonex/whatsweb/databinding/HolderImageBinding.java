package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.io.File;

/**
 * Binding for R.layout.holder_image: a square grid cell whose imageViewMedia shows the File model,
 * with the play and audio markers, the selection shadow and the cbx check mark.
 */
public abstract class HolderImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView audioView;

    @NonNull
    public final android.widget.ImageView cbx;

    @NonNull
    public final android.widget.ImageView imageViewMedia;

    @NonNull
    public final android.view.View shadow;

    @NonNull
    public final android.widget.ImageView videoPlay;

    @Nullable
    protected File mModel;

    protected HolderImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView audioView
        , android.widget.ImageView cbx
        , android.widget.ImageView imageViewMedia
        , android.view.View shadow
        , android.widget.ImageView videoPlay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioView = audioView;
        this.cbx = cbx;
        this.imageViewMedia = imageViewMedia;
        this.shadow = shadow;
        this.videoPlay = videoPlay;
    }

    public abstract void setModel(@Nullable File model);
}
