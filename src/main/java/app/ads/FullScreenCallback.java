/*
 * Relays AdMob full-screen events for three roles chosen by type: regular interstitial, open ad,
 * or mediation adapter. For the first two it keeps AdManager's adShowing flag and cached ad fields
 * in step with what is on screen, and it reports the outcome through a boolean callback. For the
 * adapter it forwards open and close events to the mediation listener.
 */
package app.ads;

import android.app.Activity;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FullScreenCallback extends FullScreenContentCallback {
    // 0: regular interstitial, 1: open ad, 2: mediation adapter
    public final int type;
    /**
     * Holds an Activity for types 0 and 1 and an AbstractAdViewAdapter for type 2. The casts below
     * depend on this pairing.
     */
    public final Object target;
    public final Object listener;

    public FullScreenCallback(Activity activity, Function1 callback, int type) {
        this.type = type;
        this.target = activity;
        this.listener = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                // The cached ad is cleared before the reload, because loadInterstitial would
                // otherwise see the old ad and report it as loaded without fetching a new one.
                AdManager.interstitial = null;
                AdManager.adShowing = false;
                AdManager.loadInterstitial((Activity) this.target, BooleanLambda.Companion.getNoOpFirst());
                ((Function1) this.listener).invoke(true);
                return;
            case 1:
                AdManager.openAd = null;
                AdManager.adShowing = false;
                AdManager.loadOpenAd((Activity) this.target, BooleanLambda.Companion.getNoOpSecond());
                ((Function1) this.listener).invoke(true);
                return;
            default:
                ((MediationInterstitialListener) this.listener).onAdClosed((AbstractAdViewAdapter) this.target);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.type) {
            case 0:
                // A failed show leaves the cached ad and adShowing unchanged, so the same ad is
                // tried again on the next show call.
                Intrinsics.checkNotNullParameter(adError, "adError");
                ((Function1) this.listener).invoke(false);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                ((Function1) this.listener).invoke(false);
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 0:
                // This is cleared only on dismissal, so later show calls are blocked until then.
                AdManager.adShowing = true;
                return;
            case 1:
                AdManager.adShowing = true;
                return;
            default:
                ((MediationInterstitialListener) this.listener).onAdOpened((AbstractAdViewAdapter) this.target);
                return;
        }
    }

    public FullScreenCallback(AbstractAdViewAdapter target, MediationInterstitialListener listener) {
        // Type 2 sends every event down the default branches.
        this.type = 2;
        this.target = target;
        this.listener = listener;
    }
}
