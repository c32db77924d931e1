/*
 * Drives the details screen by setting ModsRepository.currentMod and navigating straight to it. It
 * checks the title, the HTML description with its image removed, the placeholder picture, the
 * banner fallback, the stepped install progress and the case with no mod. It also checks that
 * MediaStoreWriter deletes only an earlier copy of the same file.
 */
package org.lorbevex.evative

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.details.MediaStoreWriter
import app.model.ModModel
import city.bedwars.edition.R
import com.yandex.mobile.ads.banner.BannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.details.DetailsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import shared.ModsRepository
import start.AppHost
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class DetailsTest : AppTest() {
    /**
     * Puts an img tag between two paragraphs and leaves the image URL empty. The screen then has
     * to drop the image from the text and show its placeholder picture.
     */
    private val nightMap = ModModel(
        "Night Map",
        "<p>Before the image.</p><img class=\"wp-image\" src=\"/images/map.png\" alt=\"map\"><p>After the image.</p>",
        "",
        emptyList()
    )

    private fun openDetails(activity: MainActivity, mod: ModModel?): View {
        // Set before navigating so the details screen picks up this mod; passing null gives the
        // no-mod case.
        ModsRepository.currentMod = mod
        val nav = AppHost.navController(activity)
        nav.navigate(R.id.detailsFragment)
        // The fragment's view may not exist yet when navigate returns, so this waits for it.
        AppHost.runUntil("the details screen") { (currentFragment(activity) as? DetailsFragment)?.view != null }
        return currentFragment(activity).requireView()
    }

    @Test
    fun detailsShowTheModWithABannerAndGoBackToTheList() {
        startServer()
        val activity = AppHost.launch()
        // Goes through the start and mods screens first, so the back button has a list to return
        // to.
        AppHost.runToModsList(activity)
        val view = openDetails(activity, nightMap)

        assertEquals("Night Map", view.requireViewById<TextView>(R.id.textViewModDetailsTitle).text.toString())
        val description = view.requireViewById<TextView>(R.id.textViewDescription).text.toString()
        assertTrue(description, description.contains("Before the image.") && description.contains("After the image."))
        // an <img> left in would show as the object replacement character
        assertFalse(description, description.contains('\uFFFC'))
        val picture = view.requireViewById<ImageView>(R.id.imageViewModDetailsPicture)
        AppHost.runUntil("the placeholder") { picture.drawable != null }
        // The placeholder's first pixel must match this fixed color, which tells the placeholder
        // apart from a loaded image.
        assertEquals(0xFF607D8B.toInt(), (picture.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        // the AdMob stand-in never fills: its failure puts a Yandex banner in the frame
        val frame = view.requireViewById<FrameLayout>(R.id.frameForBanner)
        AppHost.runUntil("the Yandex banner") { frame.childCount == 1 && frame.getChildAt(0) is BannerAdView }

        view.requireViewById<ImageView>(R.id.imageViewBack).performClick()
        AppHost.runToModsList(activity)
    }

    @Test
    fun installRunsTheProgressUpToTheBarsMax() {
        val view = openDetails(AppHost.launch(), nightMap)
        val install = view.requireViewById<TextView>(R.id.textViewDetailsInstall)
        val bar = view.requireViewById<ProgressBar>(R.id.progressBarDetails)

        install.performClick()
        assertEquals("Please wait…", install.text.toString())
        assertEquals(View.VISIBLE, bar.visibility)
        // Waits for a value strictly between 0 and max, which shows that progress moves in steps
        // and does not jump straight to the end.
        AppHost.runUntil("the download progress") { bar.progress in 1 until bar.max }
        AppHost.runUntil("the end of the install") { bar.visibility == View.INVISIBLE }
        // Once the bar hides, progress must sit exactly at max, so the last step lands on the
        // bar's maximum.
        assertEquals(bar.max, bar.progress)
    }

    @Test
    fun withoutAChosenModOnlyTheToastShows() {
        val view = openDetails(AppHost.launch(), null)
        assertEquals("No mod selected", ShadowToast.getTextOfLatestToast())
        // With no mod nothing is bound: the title stays empty and no banner goes into the frame.
        assertEquals("", view.requireViewById<TextView>(R.id.textViewModDetailsTitle).text.toString())
        assertEquals(0, view.requireViewById<FrameLayout>(R.id.frameForBanner).childCount)
    }

    @Test
    fun savingAFileDeletesOnlyAnEarlierCopyOfIt() {
        val activity = AppHost.launch()
        // no media store: the resolver only records what the writer asks of it
        ShadowContentResolver.registerProviderInternal("media", null)
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external/file/1"), ByteArrayOutputStream())
        MediaStoreWriter.openOutputStream(MediaStoreWriter(), activity, "night-map.mcpack", "application/zip").close()
        // single() fails unless the writer issued exactly one delete. Its arguments must be this
        // file's name and MIME type, so only a row that matches both is removed.
        val delete = shadowOf(activity.contentResolver).deleteStatements.single()
        assertEquals(listOf("night-map.mcpack", "application/zip"), delete.selectionArgs.toList())
    }
}
