// Stand-in for Yandex Mobile Ads (ads service, not served here): only the members this app calls.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    /** Serves no ads, so there is nothing to initialise: the listener is not called. */
    public static void initialize(Context context, InitializationListener listener) {
        Log.i("YandexAdsStandIn", "initialize");
    }
}
