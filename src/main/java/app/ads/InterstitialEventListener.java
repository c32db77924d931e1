/*
 * Handles events from a displayed Yandex interstitial and turns its dismissal or show failure into
 * a boolean callback. Dismissal also empties AdManager's Yandex slot and starts the next load.
 */
package app.ads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class InterstitialEventListener implements InterstitialAdEventListener {
    public final Function1 callback;
    public final Context context;

    public InterstitialEventListener(Context context, Function1 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissed() {
        InterstitialAd interstitialAd = AdManager.yandexInterstitial;
        if (interstitialAd != null) {
            // Detaches this listener so the dismissed ad sends no more events here.
            interstitialAd.setAdEventListener(null);
        }
        // This must be null before the reload, or loadYandexInterstitial would report the stale ad
        // as loaded.
        AdManager.yandexInterstitial = null;
        // Preload the next Yandex interstitial once the current one is closed
        AdManager.loadYandexInterstitial(this.context, BooleanLambda.Companion.getNoOpThird());
        this.callback.invoke(true);
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "p0");
        // The ad stays cached, so a later show call tries it again.
        this.callback.invoke(false);
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onAdShown() {
    }
}
