package com.pelvonex.whatsweb;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivitySplashBinding;
import com.pelvonex.whatsweb.listner.DialogButtonListner;
import com.pelvonex.whatsweb.utill.AppPref;

/**
 * The launcher. Until the terms are accepted it shows the terms dialog, whose Cancel closes it;
 * then it goes on to the home screen through the splash interstitial.
 */
public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        loadIntertialAds(SplashActivity.this, false);
    }

    @Override
    public void init() {
        if (AppPref.IsTermsAccept(this)) {
            showIntertialAdsFromSplash();
        } else {
            termsConditionDialog(this, true, new DialogButtonListner() {
                @Override
                public void onOk(boolean flag) {
                    showIntertialAdsFromSplash();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBack() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
