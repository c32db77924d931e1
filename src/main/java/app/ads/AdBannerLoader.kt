/*
 * Sets up and loads a banner ad once, the first time a layout pass runs. The shared BooleanRef
 * flag makes later passes do nothing. The ad unit id, then an adaptive size built from
 * bannerLayout's width, are set on adView before loadAd is called.
 */
package app.ads

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import city.bedwars.edition.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref

class AdBannerLoader(val initialLayoutComplete: Ref.BooleanRef, val adView: AdView, activity: FragmentActivity, val bannerLayout: FrameLayout) :
    ViewTreeObserver.OnGlobalLayoutListener {
    val activity: Activity = activity

    override fun onGlobalLayout() {
        // The banner is set up only on the first layout pass
        if (!initialLayoutComplete.element) {
            // The flag is set before any other work, and this listener does not unregister itself.
            // Without it, each later layout pass would set up and load the banner again.
            initialLayoutComplete.element = true

            val adUnitId: String = activity.getString(R.string.banner)
            adView.setAdUnitId(adUnitId)

            val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, AdManager.calculateBannerWidth(
                    bannerLayout, activity
                )
            )
            adView.setAdSize(adSize)

            adView.loadAd(AdManager.adRequest)
        }
    }
}
