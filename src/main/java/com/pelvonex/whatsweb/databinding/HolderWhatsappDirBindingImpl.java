/*
 * Fills one cleaner row from a WhatsDirectory. setModel or invalidateAll set a bit in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * each model field once, and writes all five views in a single pass. No view has an id mapping, so
 * mapBindings finds each view by its binding tag alone. The row keeps no observable fields, so
 * only a new model or a full invalidation changes what it shows.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.model.WhatsDirectory;

/**
 * Every bound view is private: the root (slot 0) takes the model's background drawable, the icon
 * (slot 1) its image resource, and the TextViews its name (slot 2), file count (slot 3) and size
 * string (slot 4).
 */
public class HolderWhatsappDirBindingImpl extends HolderWhatsappDirBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public HolderWhatsappDirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderWhatsappDirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag served only to find this view in mapBindings, so it is cleared once the
        // view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the row even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-dirty bit; together with the model bit 0x1 it forms the 0x3 mask
                // that executeBindings tests.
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
        if (com.pelvonex.whatsweb.BR.model == variableId) {
            setModel((WhatsDirectory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable WhatsDirectory Model) {
        // The field is written before the dirty bit is raised, so any rebind that sees the bit
        // also sees this model; null is accepted and blanks the row.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.pelvonex.whatsweb.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false says nothing observed here changed; the model is a plain object, so
        // later edits to it show only after another setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setModel that arrives during
            // this pass sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvonex.whatsweb.model.WhatsDirectory model = mModel;
        android.graphics.drawable.Drawable modelBgImageDrawableContext = null;
        // With a null model these defaults stand: no background, image 0, null name and size text,
        // and a count of 0.
        int modelImage = 0;
        java.lang.String modelName = null;
        long modelNumberOfFile = 0;
        java.lang.String numberOfFilesString = null;
        java.lang.String modelFoldersizeString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every getter is read only inside this check, but the @string/numberOfFiles text
                // below is formatted even for a null model, so that case shows the string built
                // with 0.
                if (model != null) {
                    // read model.getBgImageDrawable(context); the context is the root view's
                    modelBgImageDrawableContext = model.getBgImageDrawable(getRoot().getContext());
                    // read model.image
                    modelImage = model.getImage();
                    // read model.name
                    modelName = model.getName();
                    // read model.numberOfFile
                    modelNumberOfFile = model.getNumberOfFile();
                    // read model.foldersizeString
                    modelFoldersizeString = model.getFoldersizeString();
                }


                // read @string/numberOfFiles
                numberOfFilesString = this.mboundView3.getResources().getString(R.string.numberOfFiles, modelNumberOfFile);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackground(null) clears any background left over from an earlier model.
            this.mboundView0.setBackground(modelBgImageDrawableContext);
            // ImageLoadBinding.setImage receives the raw resource value, which is 0 when the model
            // is null.
            com.pelvonex.whatsweb.utill.ImageLoadBinding.setImage(this.mboundView1, modelImage);
            this.mboundView2.setText(modelName);
            this.mboundView3.setText(numberOfFilesString);
            this.mboundView4.setText(modelFoldersizeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
