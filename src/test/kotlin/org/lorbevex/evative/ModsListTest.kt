/*
 * Runs the mods list against the server data from startServer and also with no server, and checks
 * the adapter on its own. The list must keep the mods_ids order, skip ids the server lacks and put
 * the promoted apps block at row 2. Rows must map back to mods, details must open through the
 * alternating ad, and the app and settings taps must start outside activities.
 */
package org.lorbevex.evative

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AdModel
import app.model.ModModel
import city.bedwars.edition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import shared.ModsRepository
import start.AppHost
import ui.mods.AdapterCallback
import ui.mods.ModsAdapter

@RunWith(RobolectricTestRunner::class)
class ModsListTest : AppTest() {
    /**
     * requireViewById throws when the id is missing, so a missing list fails right here.
     */
    private fun list(activity: MainActivity) = activity.requireViewById<RecyclerView>(R.id.recyclerViewMods)

    private fun title(row: View) = row.requireViewById<TextView>(R.id.textViewModItemTitle).text.toString()

    @Test
    fun listShowsTheModsInModsIdsOrderWithTheAppsAtRow2() {
        startServer()
        val activity = AppHost.launch()
        AppHost.runToModsList(activity)
        val list = list(activity)
        // An invisible progress bar means loading finished with data; the failure case expects it
        // to stay visible.
        assertEquals(View.INVISIBLE, activity.requireViewById<ProgressBar>(R.id.progressBarMods).visibility)

        // mods_ids is 305,112,999,248: 999 is not on the server, and post 77 is not asked for
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Fast Bridges", title(AppHost.row(list, 0)))
        assertEquals("Install", AppHost.row(list, 0).requireViewById<TextView>(R.id.textViewModItemInstall).text.toString())
        assertEquals("Iron Golem Guards", title(AppHost.row(list, 1)))
        // Row 2 is the block: a nested list holding the two promoted apps from the server data.
        val apps = AppHost.row(list, 2).requireViewById<RecyclerView>(R.id.recyclerAds)
        assertEquals(2, apps.adapter!!.itemCount)
        // The nested list lays out its rows after its adapter is set, so this waits for both
        // before reading the first.
        AppHost.runUntil("the apps laid out") { apps.childCount == 2 }
        assertEquals("Block Builder", apps.getChildAt(0).requireViewById<TextView>(R.id.textViewAdsItemTitle).text.toString())
        assertEquals("Diamond Swords Pack", title(AppHost.row(list, 3)))
    }

    @Test
    fun failedRequestShowsTheLoadingErrorAndKeepsTheProgressBar() {
        // no stand-in server: both list requests fail
        val activity = AppHost.launch()
        val nav = AppHost.navController(activity)
        AppHost.runUntil("the error toast") {
            // With no server, LoadCheckData stores a default on failure, so the start screen still
            // moves on. The wait needs both the mods destination and a toast.
            nav.currentDestination!!.id == R.id.modsFragment && ShadowToast.shownToastCount() > 0
        }
        assertEquals("Loading error. Check your connection.", ShadowToast.getTextOfLatestToast())
        // No list arrived, so the progress bar is left showing.
        assertEquals(View.VISIBLE, activity.requireViewById<ProgressBar>(R.id.progressBarMods).visibility)
    }

    @Test
    fun adapterPutsTheAppsBlockAtRow2AndMapsRowsToMods() {
        fun mods(count: Int) = (1..count).map { ModModel("mod $it", "", "", emptyList()) }
        val tapped = mutableListOf<Any>()
        fun adapter(count: Int) = ModsAdapter(mods(count), listOf(AdModel("app", "", "")), { mod: Any -> tapped.add(mod) }, { _: Any -> })

        // One mod leaves no row 2, so no block is added and there is a single row.
        assertEquals(1, adapter(1).itemCount)
        // with exactly two mods the block is the last row
        assertEquals(3, adapter(2).itemCount)
        // The block's row has view type 2.
        assertEquals(2, adapter(2).getItemViewType(2))
        val five = adapter(5)
        assertEquals(6, five.itemCount)
        // Row 2 is the block and is skipped. AdapterCallback maps rows 0 and 1 unchanged and
        // subtracts one from rows 3, 4 and 5, giving mods 0 to 4 in order.
        for (row in listOf(0, 1, 3, 4, 5)) AdapterCallback(five, 1).invoke(row)
        assertEquals(listOf(0, 1, 2, 3, 4).map { five.mods[it] }, tapped)
    }

    @Test
    fun tappingModsOpensTheirDetailsThroughTheAlternatingAd() {
        startServer()
        val activity = AppHost.launch()
        AppHost.runToModsList(activity)
        val nav = AppHost.navController(activity)

        // The first tap goes through showAlternating without loading an ad, so details open at
        // once.
        AppHost.row(list(activity), 0).performClick()
        AppHost.runUntil("the details screen") { nav.currentDestination!!.id == R.id.detailsFragment }
        // assertSame proves the tapped row's own mod object reached currentMod, not merely an
        // equal one.
        assertSame(ModsRepository.mods[0], ModsRepository.currentMod)

        // Going back does not reset AdManager's alternation, so the next tap is the second call.
        nav.popBackStack()
        AppHost.runToModsList(activity)
        ShadowLog.reset()
        // the second tap tries the AdMob interstitial, then the Yandex one (neither fills), then goes on
        AppHost.row(list(activity), 3).performClick()
        AppHost.runUntil("the details screen") { nav.currentDestination!!.id == R.id.detailsFragment }
        assertSame(ModsRepository.mods[2], ModsRepository.currentMod)
        assertEquals(
            listOf("load interstitial ca-app-pub-3940256099942544/1033173712", "load interstitial demo-interstitial-yandex"),
            adLoads()
        )
    }

    @Test
    fun appsSettingsAndBackLeaveTheApp() {
        startServer()
        val activity = AppHost.launch()
        AppHost.runToModsList(activity)
        val started = shadowOf(RuntimeEnvironment.getApplication())

        val apps = AppHost.row(list(activity), 2).requireViewById<RecyclerView>(R.id.recyclerAds)
        AppHost.runUntil("the apps laid out") { apps.childCount == 2 }
        // Child 1 is the second promoted app; tapping it opens that app's link with ACTION_VIEW.
        apps.getChildAt(1).performClick()
        // nextStartedActivity takes a recorded start off the list, so each click is checked
        // against its own intent.
        val app = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, app.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.pixelracer"), app.data)

        // The settings label opens this app's system details page, addressed by a package: URI.
        activity.requireViewById<TextView>(R.id.settingsTv).performClick()
        val settings = started.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:city.bedwars.edition"), settings.data)

        // Back on the list leaves the app instead of returning to the start screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
