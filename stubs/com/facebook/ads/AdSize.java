// Stand-in for the Audience Network ad SDK (not served here): no ad is ever filled.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
