/*
 * Abstract data binding class for the image screen, holding its views as final public fields. The
 * generated Impl subclass fills them once from the inflated layout, and callers use them to drive
 * the pager and its tab labels.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_image: the pager, its two tabs (sent, receive) and the banner slot.
 */
public abstract class ActivityImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout adview;

    @NonNull
    public final android.widget.LinearLayout bottomTab;

    @NonNull
    public final android.widget.TextView receive;

    @NonNull
    public final android.widget.TextView sent;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The parameters follow alphabetical field order, and each one is stored as given.
     */
    protected ActivityImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout adview
        , android.widget.LinearLayout bottomTab
        , android.widget.TextView receive
        , android.widget.TextView sent
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adview = adview;
        this.bottomTab = bottomTab;
        this.receive = receive;
        this.sent = sent;
        this.viewPager = viewPager;
    }
}
