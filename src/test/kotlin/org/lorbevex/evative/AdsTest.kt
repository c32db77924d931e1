/*
 * Checks AdManager's flow: the return to the foreground, showing and dismissing an interstitial,
 * the open ad's four-hour validity and the alternating show. Each check resets the log first, so
 * adLoads lists only the load requests made by the calls under test, in order.
 */
package org.lorbevex.evative

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdManager
import app.ads.AppLifecycleObserver
import city.bedwars.edition.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppHost
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each request appears in the log as "load interstitial" plus the ad unit's string resource.
     * Comparing these strings checks which unit was asked for and in what order.
     */
    private val inter = "load interstitial " + app.getString(R.string.inter)
    private val yandexInter = "load interstitial " + app.getString(R.string.ya_inter)
    private val openAd = "load interstitial " + app.getString(R.string.openad)

    @Test
    fun returnToTheForegroundTriesOpenAdThenInterstitialThenYandex() {
        AppHost.launch()
        // Clearing the first-launch flag makes the next start count as a return to the foreground,
        // so the open ad is tried.
        AppLifecycleObserver.isFirstLaunch = false
        ShadowLog.reset()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stepping the process lifecycle from CREATED to STARTED delivers ON_START. Idling the
        // main looper then runs the queued loads and their failures.
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.STARTED
        shadowOf(Looper.getMainLooper()).idle()

        // no open ad: the interstitial is asked for, then the Yandex one, then the open ad's reload
        assertEquals(listOf(inter, yandexInter, openAd), adLoads().take(3))
        // each failure (no fill) has come back: nothing is loading or stored
        assertFalse(AdManager.yandexLoading)
        assertNull(AdManager.openAd)
    }

    @Test
    fun shownInterstitialHoldsTheScreenUntilDismissedThenReloads() {
        val activity = AppHost.launch()
        // Putting an ad straight into AdManager.interstitial makes showInterstitial find one ready
        // and show it instead of loading.
        val ad = InterstitialAd()
        AdManager.interstitial = ad
        val heard = mutableListOf<Boolean>()

        AdManager.showInterstitial(activity) { shown: Boolean -> heard.add(shown) }
        assertTrue(AdManager.adShowing)
        ShadowLog.reset()
        // Fires the dismiss callback that AdManager set on the ad, as closing it would.
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AdManager.adShowing)
        assertNull(AdManager.interstitial)
        assertEquals(listOf(true), heard)
        assertEquals(listOf(inter), adLoads())
    }

    @Test
    fun openAdIsValidForFourHoursAfterItsLoad() {
        AdManager.openAd = InterstitialAd()
        // 4 * 60 * 60 * 1000 is 14,400,000 ms. An ad one minute younger than that is still valid;
        // one a millisecond older is not.
        AdManager.openAdTimestamp = Date().time - 4 * 60 * 60 * 1000 + 60_000
        assertTrue(AdManager.isOpenAdValid())
        AdManager.openAdTimestamp = Date().time - 4 * 60 * 60 * 1000 - 1
        assertFalse(AdManager.isOpenAdValid())
    }

    @Test
    fun showAlternatingTriesAnAdOnEverySecondCallOnly() {
        val activity = AppHost.launch()
        var runs = 0
        for (call in 1..3) {
            ShadowLog.reset()
            // Calls 1 and 3 run the action with no load. Call 2 asks for the AdMob and then the
            // Yandex interstitial, and the action still runs when neither fills, so runs equals
            // call each time.
            AdManager.showAlternating(activity) { runs++ }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("call $call", call, runs)
            assertEquals("call $call", if (call == 2) listOf(inter, yandexInter) else emptyList<String>(), adLoads())
        }
    }
}
