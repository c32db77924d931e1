// Stand-in for the AdMob SDK (ads service, not served here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Serves no ads, so there is nothing to initialise: the listener is not called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("AdMobStandIn", "initialize, test devices " + requestConfiguration.getTestDeviceIds());
    }
}
