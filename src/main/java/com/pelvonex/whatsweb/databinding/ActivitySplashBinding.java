package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_splash; the splash screen exposes no views.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {


    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
