/*
 * Builds the binding for the home screen layout. mapBindings fills seven slots in one pass, and
 * the private constructor passes slots 1 to 6 (the status RecyclerView, four text views and the ad
 * container) to the ActivityMainBinding constructor. It keeps the LinearLayout root from slot 0.
 * With no variables or observable fields, the only state is the dirty flag, raised by
 * invalidateAll during construction and cleared by the first executeBindings.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonex.whatsweb.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, tagged "layout/activity_main_0". The views that callers use
        // follow by id in layout order, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.statusStoryList, 1);
        sViewsWithIds.put(R.id.whatsMedia, 2);
        sViewsWithIds.put(R.id.directChat, 3);
        sViewsWithIds.put(R.id.webWhatsapp, 4);
        sViewsWithIds.put(R.id.statusStory, 5);
        sViewsWithIds.put(R.id.adview, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot numbers index the returned array: R.id.directChat maps to 3, so its view lands in
        // bindings[3], which the private constructor casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings when they
        // run on another thread; requestRebind then queues executeBindings rather than running it
        // here.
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
        // No view is set by an expression; clearing the flags turns hasPendingBindings back to
        // false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
