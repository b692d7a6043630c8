/*
 * Initializes the Audience Network ads SDK when the application process starts, before any
 * activity is created.
 */
package com.pelvonex.whatsweb.base;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class ApplicationBase  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }
}
