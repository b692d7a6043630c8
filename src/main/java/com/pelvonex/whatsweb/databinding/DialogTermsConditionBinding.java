/*
 * Keeps the terms dialog's two link texts and two buttons as final fields. A subclass constructor
 * looks them up and passes them in, and this class only holds them for callers.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_terms_condition: the two policy links and the cancel and OK buttons.
 */
public abstract class DialogTermsConditionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView privacyPolicy;

    @NonNull
    public final android.widget.TextView temsAndCondition;

    @NonNull
    public final android.widget.Button btnCancel;

    @NonNull
    public final android.widget.Button btnOk;


    /**
     * Arguments come in field order: the two TextViews, then cancel, then OK. Swapping the buttons
     * here would swap what callers' click handlers attach to.
     */
    protected DialogTermsConditionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView privacyPolicy
        , android.widget.TextView temsAndCondition
        , android.widget.Button btnCancel
        , android.widget.Button btnOk
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyPolicy = privacyPolicy;
        this.temsAndCondition = temsAndCondition;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }
}
