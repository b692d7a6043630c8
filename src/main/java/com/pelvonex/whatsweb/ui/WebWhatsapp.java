/*
 * Shows the WhatsApp web client inside this activity's WebView with a desktop user agent; the back
 * key walks the WebView's history before it leaves through showIntertialAds.
 */
package com.pelvonex.whatsweb.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityWebWhatsappBinding;

/**
 * The WhatsApp web client in a WebView. The client turns phone browsers away, so the WebView
 * presents itself as a desktop browser.
 */
public class WebWhatsapp extends BaseActivity {
    public static final String WEB_WHATSAPP_URL = "https://web.whatsapp.com/";
    static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    ActivityWebWhatsappBinding binding;

    @Override
    public void setBinding() {
        // init reads binding.webView, so setBinding has to run before init.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_whatsapp);
        loadIntertialAds(WebWhatsapp.this, false);
    }

    @Override
    public void init() {
        setToolbar(true);
        setToolbarText(getString(R.string.webWhatsapp));
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Replaces the default mobile agent string for every request this WebView makes.
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Pages open inside this WebView instead of in a browser app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(WEB_WHATSAPP_URL);
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of the WebView's history; only when none is left does
        // the screen go on toward closing.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            showIntertialAds();
        }
    }

    @Override
    public void onBack() {
        // The only place in this class that calls finish.
        finish();
    }
}
