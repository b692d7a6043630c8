// Stand-in for the Audience Network ad SDK (not served here): no ad is ever filled.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Always answers with a no-fill error on the main thread, to the listener set by then. */
    public void loadAds() {
        NoFill.post(new NoFill.Target() {
            @Override
            public void deliver(AdError error) {
                Listener l = listener;
                if (l != null) {
                    l.onAdError(error);
                }
            }
        });
    }

    /** No ad is ever filled. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
