/*
 * Stores the exit sheet's ad container and its two buttons as final fields, filled once by a
 * subclass constructor that first passes the component, root and field count to ViewDataBinding.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_back, the exit bottom sheet: the native ad container and the cancel
 * and exit buttons.
 */
public abstract class DialogBackBinding extends ViewDataBinding {

    /**
     * Typed as the Audience Network NativeAdLayout, so the layout's view with this id must be that
     * class or the subclass cast fails.
     */
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeAdContainer;

    @NonNull
    public final android.widget.Button cancel;

    @NonNull
    public final android.widget.Button exit;


    protected DialogBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.ads.NativeAdLayout nativeAdContainer
        , android.widget.Button cancel
        , android.widget.Button exit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdContainer = nativeAdContainer;
        this.cancel = cancel;
        this.exit = exit;
    }
}
