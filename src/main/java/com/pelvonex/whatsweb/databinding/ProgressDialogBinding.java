/*
 * Abstract binding for the progress_dialog layout that exposes its progressCircular ImageView and
 * offers static inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.progress_dialog. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvonex.whatsweb.R;

public abstract class ProgressDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView progressCircular;


    protected ProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView progressCircular
        ) {
        // The local field count comes from the subclass; ProgressDialogBindingImpl passes 0
        // because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressCircular = progressCircular;
    }


    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is used for layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view into a container or dialog itself.
        return ViewDataBinding.<ProgressDialogBinding>inflateInternal(inflater, R.layout.progress_dialog, null, false, component);
    }

    public static ProgressDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view is the root of a progress_dialog layout.
        return (ProgressDialogBinding)bind(component, view, R.layout.progress_dialog);
    }
}
