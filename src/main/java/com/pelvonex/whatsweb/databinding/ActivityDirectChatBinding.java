/*
 * Abstract data binding class that keeps final references to the direct chat screen's views. The
 * generated Impl subclass finds them once in the inflated layout and hands them to the
 * constructor, so callers read these public fields instead of looking views up by id.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_direct_chat: the country picker, the number and message fields,
 * the send button and the banner container.
 */
public abstract class ActivityDirectChatBinding extends ViewDataBinding {

    @NonNull
    public final com.hbb20.CountryCodePicker countryCode;

    @NonNull
    public final android.widget.EditText whatsappNumber;

    @NonNull
    public final android.widget.EditText whatsappMessage;

    @NonNull
    public final android.widget.Button send;

    @NonNull
    public final android.widget.LinearLayout adview;


    /**
     * Views arrive in the same order as the fields and are stored unchanged; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ActivityDirectChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.hbb20.CountryCodePicker countryCode
        , android.widget.EditText whatsappNumber
        , android.widget.EditText whatsappMessage
        , android.widget.Button send
        , android.widget.LinearLayout adview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCode = countryCode;
        this.whatsappNumber = whatsappNumber;
        this.whatsappMessage = whatsappMessage;
        this.send = send;
        this.adview = adview;
    }
}
