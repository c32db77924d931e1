/*
 * Receives AdMob load results and stores them in AdManager: in the interstitial slot when type is
 * 0 and in the open-ad slot otherwise. Success stores the ad and reports true. Failure empties the
 * slot and reports false, so the show methods find no ad and start another load.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    // 0: regular interstitial, otherwise: open ad
    public final int type;
    public final Function1 callback;

    public InterstitialLoadCallback(Function1 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Both branches go to handleLoaded, which repeats the type switch.
        switch (this.type) {
            case 0:
                handleLoaded(interstitialAd);
                return;
            default:
                handleLoaded(interstitialAd);
                return;
        }
    }

    public final void handleLoaded(InterstitialAd interstitialAd) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdManager.interstitial = interstitialAd;
                this.callback.invoke(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdManager.openAd = interstitialAd;
                // Records the load time for the age check in isOpenAdValid.
                AdManager.openAdTimestamp = new Date().getTime();
                this.callback.invoke(true);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                AdManager.interstitial = null;
                this.callback.invoke(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                AdManager.openAd = null;
                // With a zero timestamp, the elapsed time in isOpenAdValid equals the full current
                // epoch time, so the ad never counts as valid.
                AdManager.openAdTimestamp = 0L;
                this.callback.invoke(false);
                return;
        }
    }
}
