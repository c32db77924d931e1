/*
 * Coordinates full-screen and banner ads from two ad networks through shared static state. Each
 * kind of ad goes through a load-then-show cycle. A load call stores the ad in a static field
 * through its load callback. A show call attaches an event callback and displays the ad, and on
 * dismissal that callback clears the field and starts the next load. The adShowing flag, set and
 * cleared by those event callbacks, stops a second AdMob ad from being shown over the first, and
 * open ads are also limited by the timestamp recorded when they load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import city.bedwars.edition.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import lambdas.InterstitialThenAction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdManager {
    /**
     * Set while an AdMob full-screen ad is on screen. Both AdMob show methods return early while
     * it is true.
     */
    public static boolean adShowing;
    public static InterstitialAd interstitial;
    public static final AdRequest adRequest;
    public static InterstitialAd openAd;
    public static long openAdTimestamp;
    /**
     * Starts false and flips on each showAlternating call, so the first call runs the action and
     * the second tries an interstitial.
     */
    public static boolean toggle;
    public static com.yandex.mobile.ads.interstitial.InterstitialAd yandexInterstitial;
    /**
     * True from the start of a Yandex load until its listener reports success or failure. It
     * blocks overlapping loads.
     */
    public static boolean yandexLoading;

    // Shows an interstitial on every second call, otherwise runs the action directly
    public static void showAlternating(FragmentActivity fragmentActivity, Function0 action) {
        if (toggle) {
            showInterstitial(fragmentActivity, new InterstitialThenAction(fragmentActivity, action));
        } else {
            action.invoke();
        }
        toggle = !toggle;
    }

    static {
        // Built once and reused for every AdMob load request.
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        adRequest = build;
    }

    public static void loadYandexInterstitial(Context context, Function1 adLoaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adLoaded, "adLoaded");
        // A load is already in flight, so this returns without ever invoking adLoaded and this
        // caller gets no result.
        if (yandexLoading) {
            return;
        }
        // A cached ad counts as loaded at once, with no network request.
        if (yandexInterstitial != null) {
            adLoaded.invoke(true);
            return;
        }
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context);
        interstitialAdLoader.setAdLoadListener(new YandexInterstitialLoadListener(adLoaded));
        interstitialAdLoader.loadAd(new AdRequestConfiguration.Builder(context.getString(R.string.ya_inter)).build());
        yandexLoading = true;
    }

    public static void showYandexInterstitial(Activity activity, Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (yandexInterstitial != null) {
            yandexInterstitial.setAdEventListener(new InterstitialEventListener(activity, callback));
            yandexInterstitial.show(activity);
            return;
        }
        // With no ad ready, this starts a background load for next time and reports false now, so
        // the caller can go on without an ad.
        loadYandexInterstitial(activity, BooleanLambda.Companion.getNoOpFourth());
        callback.invoke(false);
    }

    public static int calculateBannerWidth(FrameLayout frameLayout, Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float width = frameLayout.getWidth();
        // Container not laid out yet: use the full screen width
        if (width == 0.0F) {
            width = displayMetrics.widthPixels;
        }
        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392 after truncation.
        return (int) (width / displayMetrics.density);
    }

    // An open ad is only shown within four hours of being loaded
    public static boolean isOpenAdValid() {
        if (openAd != null) {
            // This is the milliseconds elapsed since the load recorded in openAdTimestamp. A
            // failed load resets the timestamp to 0, which makes the difference very large.
            if (new Date().getTime() - openAdTimestamp < 14400000L) {
                return true;
            }
        }
        return false;
    }

    public static void showOpenAd(Activity activity, Function1 callback) {
        // A missing or expired ad is reported as false first, and then a fresh load starts.
        if (!isOpenAdValid()) {
            callback.invoke(false);
            loadOpenAd(activity, BooleanLambda.Companion.getNoOpSecond());
            return;
        }
        // Another AdMob ad is on screen, so this returns without invoking the callback.
        if (adShowing) {
            return;
        }
        InterstitialAd interstitialAd = openAd;
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(activity, callback, 1));
        interstitialAd.show(activity);
    }

    public static void loadOpenAd(Context context, Function1 adLoaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adLoaded, "adLoaded");
        // A still-valid open ad is reused instead of loading another.
        if (isOpenAdValid()) {
            adLoaded.invoke(true);
        } else {
            InterstitialAd.load(context, context.getString(R.string.openad), adRequest, new InterstitialLoadCallback(adLoaded, 1));
        }
    }

    public static void loadInterstitial(Context context, Function1 adLoaded) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adLoaded, "adLoaded");
        // Unlike open ads, a cached interstitial has no age limit.
        if (interstitial != null) {
            adLoaded.invoke(true);
        } else {
            InterstitialAd.load(context, context.getString(R.string.inter), adRequest, new InterstitialLoadCallback(adLoaded, 0));
        }
    }

    public static void showInterstitial(Activity activity, Function1 callback) {
        if (adShowing) {
            return;
        }
        // Follows the same pattern as the Yandex path: preload for next time and report false now.
        if (interstitial == null) {
            loadInterstitial(activity, BooleanLambda.Companion.getNoOpFirst());
            callback.invoke(false);
        } else {
            InterstitialAd interstitialAd = interstitial;
            Intrinsics.checkNotNull(interstitialAd);
            // Type 0 makes dismissal clear the interstitial slot and reload it.
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(activity, callback, 0));
            interstitialAd.show(activity);
        }
    }
}
