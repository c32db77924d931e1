/*
 * Completes a Yandex interstitial load started by AdManager.loadYandexInterstitial. It stores the
 * ad on success or clears it on failure, then reports the result as a boolean.
 */
package app.ads;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class YandexInterstitialLoadListener implements InterstitialAdLoadListener {
    public final Function1 callback;

    public YandexInterstitialLoadListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        Intrinsics.checkNotNullParameter(adRequestError, "adRequestError");
        // Clearing the in-flight flag on both paths lets the next load call go ahead; without it,
        // every later load would return early.
        AdManager.yandexLoading = false;
        AdManager.yandexInterstitial = null;
        this.callback.invoke(false);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "p0");
        AdManager.yandexLoading = false;
        AdManager.yandexInterstitial = interstitialAd;
        this.callback.invoke(true);
    }
}
