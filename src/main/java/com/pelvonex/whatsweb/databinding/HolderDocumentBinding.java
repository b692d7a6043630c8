package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.io.File;

/**
 * Binding for R.layout.holder_document: a file row with the folder icon (image) on bgImage, the
 * imageGallery thumbnail of the File model, the selection shadow and the cbx check mark.
 */
public abstract class HolderDocumentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout bgImage;

    @NonNull
    public final android.widget.ImageView cbx;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.ImageView imageGallery;

    @NonNull
    public final android.view.View shadow;

    @Nullable
    protected File mModel;

    protected HolderDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bgImage
        , android.widget.ImageView cbx
        , android.widget.ImageView image
        , android.widget.ImageView imageGallery
        , android.view.View shadow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImage = bgImage;
        this.cbx = cbx;
        this.image = image;
        this.imageGallery = imageGallery;
        this.shadow = shadow;
    }

    public abstract void setModel(@Nullable File model);
}
