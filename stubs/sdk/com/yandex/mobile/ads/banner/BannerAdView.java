// Stand-in for Yandex Mobile Ads (ads service, not served here): only the members this app calls.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.yandex.mobile.ads.common.AdRequest;

/** A banner that never fills; nothing in this app listens for its outcome. */
public class BannerAdView extends View {
    private String adUnitId;
    private BannerAdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("YandexAdsStandIn", "load banner " + adUnitId + " " + adSize);
    }
}
