/*
 * Runs the start screen under Robolectric through AppHost, which launches MainActivity and pumps
 * the main looper until a condition holds. A passing check must lead to the mods list and drop the
 * start screen from the back stack. A failing check with a url must show a dialog whose Download
 * button opens that url. No server at all must still lead to the mods list, as must moving on
 * while the check data is null.
 */
package org.lorbevex.evative

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.ads.AppLifecycleObserver
import city.bedwars.edition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.start.StartFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shared.CheckDataRepository
import start.AppHost

@RunWith(RobolectricTestRunner::class)
class StartFlowTest : AppTest() {
    @Test
    fun passedCheckMovesOnToTheModsListAndLeavesTheBackStack() {
        startServer()
        val activity = AppHost.launch()
        // the start screen is checking
        assertTrue(AppLifecycleObserver.isFirstLaunch)
        // runUntil pumps the looper for up to 15 s, so the check answer can arrive while it waits.
        AppHost.runUntil("the check document") { CheckDataRepository.checkData.value != null }
        assertTrue(CheckDataRepository.checkData.value!!.status)

        AppHost.runToModsList(activity)
        // isFirstLaunch is true while the start screen checks and false once the mods list is
        // reached.
        assertFalse(AppLifecycleObserver.isFirstLaunch)
        // getBackStackEntry throws IllegalArgumentException for a destination not on the back
        // stack, so this proves the start screen was popped.
        assertThrows(IllegalArgumentException::class.java) {
            AppHost.navController(activity).getBackStackEntry(R.id.startFragment)
        }
    }

    @Test
    fun failedCheckWithALinkOffersTheUpdate() {
        // The check document has status false and a url, which is the case that offers the update.
        startServer(check = """{"status": false, "url": "https://example.com/new.apk"}""")
        val activity = AppHost.launch()
        AppHost.runUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // While the dialog shows, navigation stays on the start screen.
        assertEquals(R.id.startFragment, AppHost.navController(activity).currentDestination!!.id)

        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Download", button.text.toString())
        button.performClick()
        // Idling the main looper runs the work posted by the click before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the next intent the shadow application recorded as started.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/new.apk"), opened.data)
    }

    @Test
    fun checkThatCannotBeHadStillMovesOn() {
        // no stand-in server: the check fails, and the start screen goes on all the same
        val nav = AppHost.navController(AppHost.launch())
        // runUntil fails the test if the mods screen is not reached within 15 s.
        AppHost.runUntil("the mods screen") { nav.currentDestination!!.id == R.id.modsFragment }
    }

    @Test
    fun movingOnBeforeTheCheckIsInGoesToTheModsList() {
        val activity = AppHost.launch()
        // Clearing the data after launch puts the start screen in the state where the check has
        // not yet answered.
        CheckDataRepository.checkData.value = null
        StartFragment.navigateNext(currentFragment(activity) as StartFragment)
        assertEquals(R.id.modsFragment, AppHost.navController(activity).currentDestination!!.id)
    }
}
