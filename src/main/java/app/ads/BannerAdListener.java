/*
 * Replaces a failed AdMob banner with a Yandex sticky banner in the same container. It keeps the
 * container and activity passed at construction and acts only in its failure callback.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import city.bedwars.edition.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final FrameLayout container;
    public final Activity activity;

    public BannerAdListener(FrameLayout container, FragmentActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    // Falls back to a Yandex banner when the AdMob banner fails to load
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);
        BannerAdView bannerAdView = new BannerAdView(this.activity);
        // Removes the failed banner view so only the replacement occupies the container.
        this.container.removeAllViews();
        this.container.addView(bannerAdView);
        bannerAdView.setAdUnitId(this.activity.getString(R.string.ya_banner));
        // The width is in density-independent units from calculateBannerWidth, which falls back to
        // screen width if the container has not been measured.
        bannerAdView.setAdSize(BannerAdSize.stickySize(this.activity, AdManager.calculateBannerWidth(this.container, this.activity)));
        bannerAdView.loadAd(new com.yandex.mobile.ads.common.AdRequest.Builder().build());
    }
}
