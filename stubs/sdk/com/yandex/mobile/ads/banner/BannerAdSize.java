// Stand-in for Yandex Mobile Ads (ads service, not served here): only the members this app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int width;

    private BannerAdSize(int width) {
        this.width = width;
    }

    /** A sticky banner as wide as given (dp). */
    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width);
    }

    @Override
    public String toString() {
        return "sticky " + width;
    }
}
