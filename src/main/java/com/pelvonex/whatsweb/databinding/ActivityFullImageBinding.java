/*
 * Holds the full image screen's views as final public fields, set once when the generated Impl
 * subclass builds the binding from an inflated layout. Screens reach the pager and the menu
 * entries through these fields rather than by id lookups. Nothing here binds data into the views;
 * the class only carries references.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_full_image: the preview pager and the FAB menu (save, delete, share,
 * repost with its postText label, setas) on the tool layer.
 */
public abstract class ActivityFullImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView delete;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    @NonNull
    public final android.widget.TextView postText;

    @NonNull
    public final android.widget.LinearLayout repost;

    @NonNull
    public final android.widget.TextView save;

    @NonNull
    public final android.widget.TextView setas;

    @NonNull
    public final android.widget.TextView share;

    @NonNull
    public final android.widget.FrameLayout tool;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Parameters are in alphabetical order of field name, not layout order, so the Impl must cast
     * each slot to the matching position. Swapping two TextView arguments, such as save and share,
     * would still compile and would quietly wire the wrong view.
     */
    protected ActivityFullImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView delete
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.TextView postText
        , android.widget.LinearLayout repost
        , android.widget.TextView save
        , android.widget.TextView setas
        , android.widget.TextView share
        , android.widget.FrameLayout tool
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.fab = fab;
        this.postText = postText;
        this.repost = repost;
        this.save = save;
        this.setas = setas;
        this.share = share;
        this.tool = tool;
        this.viewPager = viewPager;
    }
}
