/*
 * Binds a grid cell to a File model. setModel stores the file, sets dirty bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings, run later by the data binding
 * runtime, hands the file's absolute path to the imageUrl adapter whenever either bit is set. Only
 * that one view depends on the model; the others are plain typed handles.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

import java.io.File;

/**
 * imageViewMedia (slot 1, tag binding_1) loads the model's absolute path through the imageUrl
 * adapter; audioView, videoPlay, shadow and cbx come from the id table (slots 2 to 5).
 */
public class HolderImageBindingImpl extends HolderImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioView, 2);
        sViewsWithIds.put(R.id.videoPlay, 3);
        sViewsWithIds.put(R.id.shadow, 4);
        sViewsWithIds.put(R.id.cbx, 5);
    }
    // views
    @NonNull
    private final com.pelvonex.whatsweb.utill.SquareFrameLayout mboundView0;

    public HolderImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, imageViewMedia at 1 and the four ids at 2 to 5. The private
        // constructor reads each index once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HolderImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (com.pelvonex.whatsweb.utill.SquareFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // imageViewMedia was found by its tag rather than by id, so its tag is cleared like the
        // root's.
        this.imageViewMedia.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for ids other than BR.model, so a caller passing another variable learns
        // it was not taken. A value that is not a File fails the cast.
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
        // Example: the flags are 0x2 after construction and 0x3 after setModel. executeBindings
        // copies 0x3, resets the flags to 0 and loads the path, so hasPendingBindings turns false.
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

                // For a null model the path stays null, and the adapter is still called with that
                // null path.
                if (model != null) {
                    // read model.absolutePath
                    modelAbsolutePath = model.getAbsolutePath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder argument is null, so no drawable is passed along with the path.
            com.pelvonex.whatsweb.utill.ImageLoadBinding.setImageUrl(this.imageViewMedia, modelAbsolutePath, (android.graphics.drawable.Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
