package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

import java.io.File;

/**
 * Binds the round picture (slot 1, imageRound="@{model.absolutePath}") to the File model;
 * videoPlay and audioView are handed to the superclass, the frame root stays private.
 */
public class HolderImageMainBindingImpl extends HolderImageMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The bound ImageView is tagged "binding_1"; videoPlay and audioView follow by id in
        // slots 2 and 3.
        sViewsWithIds.put(R.id.videoPlay, 2);
        sViewsWithIds.put(R.id.audioView, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public HolderImageMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the frame root at 0, the picture at 1, videoPlay at 2 and
        // audioView at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HolderImageMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is dirty; executeBindings tests 0x3, so either this bit
                // or the model bit 0x1 triggers a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.model is the only variable id accepted; any other id returns false.
        if (com.pelvonex.whatsweb.BR.model == variableId) {
            setModel((File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable File Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelvonex.whatsweb.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.io.File model = mModel;
        java.lang.String modelAbsolutePath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the path null, and that null is still passed to
                // imageUrlRound, which then clears the picture.
                if (model != null) {
                    // read model.absolutePath
                    modelAbsolutePath = model.getAbsolutePath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelvonex.whatsweb.utill.ImageLoadBinding.imageUrlRound(this.mboundView1, modelAbsolutePath, (android.graphics.drawable.Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
