// Stand-in for the Audience Network ad SDK (not served here): no ad is ever filled.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts a no-fill answer to the main thread, reading the listener only at delivery time. */
final class NoFill {
    interface Target {
        void deliver(AdError error);
    }

    private NoFill() {
    }

    static void post(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.deliver(AdError.NO_FILL);
            }
        });
    }
}
