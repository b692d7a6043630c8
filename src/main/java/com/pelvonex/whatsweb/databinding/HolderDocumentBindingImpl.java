/*
 * Binds a file row to a File model. setModel stores the file, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings, run later by the data binding
 * runtime, reads the path, name and length once and pushes them to the thumbnail, name and size
 * views. The dirty bits are guarded by the object's lock.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

import java.io.File;

/**
 * imageGallery (slot 1) loads the model's path through the imageUrl adapter; the name (slot 2) and
 * the readable size (slot 3) are private TextViews; bgImage, cbx, image and shadow come from the id
 * table (slots 4 to 7).
 */
public class HolderDocumentBindingImpl extends HolderDocumentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgImage, 4);
        sViewsWithIds.put(R.id.cbx, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.shadow, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public HolderDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the three expression views at 1 to 3 and the four ids at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.imageGallery.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of ORing loses nothing, because executeBindings acts the
                // same on either bit.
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
        // Only BR.model is accepted. Other ids return false, and a value that is not a File throws
        // ClassCastException.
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
        // Example: after construction the flags are 0x2. setModel makes them 0x3, and the next
        // executeBindings clears them to 0 and rebinds once.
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
        // Copying the model to a local lets all three views be filled from one File reference.
        java.io.File model = mModel;
        java.lang.String modelAbsolutePath = null;
        java.lang.String modelName = null;
        long modelLength = 0;
        java.lang.String appConstantGetFileSizeModelLength = null;

        // Mask 0x3 covers setModel (0x1) and invalidateAll (0x2); with neither bit set, nothing is
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the path and name stay null and the length stays 0, yet
                // getFileSize is still called with 0.
                if (model != null) {
                    // read model.absolutePath
                    modelAbsolutePath = model.getAbsolutePath();
                    // read model.name
                    modelName = model.getName();
                    // read model.length()
                    modelLength = model.length();
                }


                // read AppConstant.getFileSize(model.length())
                appConstantGetFileSizeModelLength = com.pelvonex.whatsweb.utill.AppConstant.getFileSize(modelLength);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the absolute path and a null placeholder drawable to the imageUrl adapter.
            com.pelvonex.whatsweb.utill.ImageLoadBinding.setImageUrl(this.imageGallery, modelAbsolutePath, (android.graphics.drawable.Drawable) null);
            // A null name shows as empty text. A missing file still gets a size string, because
            // File.length() returns 0 for it.
            this.mboundView2.setText(modelName);
            this.mboundView3.setText(appConstantGetFileSizeModelLength);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
