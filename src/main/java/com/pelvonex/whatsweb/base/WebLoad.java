/*
 * Opens one of two web pages inside the app, chosen by the IS_PRIVACY intent extra, which sets
 * both the toolbar title and the URL constant the WebView loads. init reads the binding field, so
 * setBinding must have run before it.
 */
package com.pelvonex.whatsweb.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.ActivityWebLoadBinding;
import com.pelvonex.whatsweb.utill.Constants;

/**
 * Shows the privacy policy (IS_PRIVACY true) or the terms of service, opened from the terms
 * dialog.
 */
public class WebLoad extends BaseActivity {
    ActivityWebLoadBinding binding;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_load);
    }

    @Override
    public void init() {
        // A missing extra reads as false, so the terms of service page is the default.
        boolean isPrivacy = getIntent().getBooleanExtra("IS_PRIVACY", false);
        setToolbar(true);
        setToolbarText(getString(isPrivacy ? R.string.privacyPolicy : R.string.termsOfService));
        binding.webView.loadUrl(isPrivacy ? Constants.PRIVACY_POLICY_URL : Constants.TERMS_OF_SERVICE_URL);
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBack() {
        // Back only closes this screen; nothing is saved or passed back.
        finish();
    }
}
