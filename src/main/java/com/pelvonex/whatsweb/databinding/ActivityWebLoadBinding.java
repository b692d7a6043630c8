/*
 * Abstract data binding class that holds the web screen's only view, a WebView.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_web_load: a full screen WebView.
 */
public abstract class ActivityWebLoadBinding extends ViewDataBinding {

    @NonNull
    public final android.webkit.WebView webView;


    /**
     * The WebView is stored unchanged, and the count goes to ViewDataBinding.
     */
    protected ActivityWebLoadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
