/*
 * Builds the full image binding from an inflated view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a slot array, and the private constructor
 * casts each slot into the superclass fields. With no variables or expressions, rebinding only
 * toggles a dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

/**
 * No expressions: the root FrameLayout is slot 0 and the nine views with ids take slots 1 to 9.
 */
public class ActivityFullImageBindingImpl extends ActivityFullImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number here fixes the array index its view lands in, so it must match the cast for
        // that index in the private constructor.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tool, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.repost, 6);
        sViewsWithIds.put(R.id.postText, 7);
        sViewsWithIds.put(R.id.setas, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityFullImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be one more than the largest slot above (9), so that every mapped index
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFullImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's alphabetical parameter order, not slot order: delete,
        // slot 4, goes first and viewPager, slot 1, goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding as the root's tag lets DataBindingUtil return this same binding for
        // the root view later.
        setRootTag(root);
        // A new binding starts with a rebind pending, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
