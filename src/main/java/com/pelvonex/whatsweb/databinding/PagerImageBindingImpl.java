/*
 * Binds a File model to a PhotoView inside a FrameLayout. Setting the model records a dirty bit
 * and asks for a rebind. executeBindings later reads and clears the dirty bits under the object
 * lock, turns the file into its absolute path and passes it to ImageLoadBinding.setImageFit. The
 * constructor maps three views by index, hands the videoPlay ImageView to the base class and calls
 * invalidateAll so the first pass always loads the image. Bit 0x1 marks a model change and bit 0x2
 * marks a full invalidation, and either one triggers the load.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

import java.io.File;

public class PagerImageBindingImpl extends PagerImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only videoPlay is looked up by id, in slot 2; slots 0 and 1 hold the root FrameLayout
        // and the PhotoView, whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlay, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.github.chrisbanes.photoview.PhotoView mboundView1;

    public PagerImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to cover slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PagerImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.github.chrisbanes.photoview.PhotoView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and the 0x3 mask in executeBindings includes 0x2,
                // so a full rebind reloads the image even when the model has not changed.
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
        // BR.model is the only variable id accepted. Any other id returns false so the caller knows
        // nothing was set.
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
            // OR keeps any pending 0x2 bit, so an invalidation already queued is not lost.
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
            // Copying and clearing under the lock lets a setModel that arrives during this pass
            // set a fresh bit and schedule another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.io.File model = mModel;
        java.lang.String modelAbsolutePath = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the path stays null, and setImageFit is still called with that
                // null.
                if (model != null) {
                    // read model.absolutePath
                    modelAbsolutePath = model.getAbsolutePath();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelvonex.whatsweb.utill.ImageLoadBinding.setImageFit(this.mboundView1, modelAbsolutePath, (android.graphics.drawable.Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
