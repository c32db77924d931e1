/*
 * Launches the app and checks two things. The application object is set up before the activity,
 * and the first destination is the start screen with its progress bar and both labels showing.
 */
package org.lorbevex.evative

import android.app.NotificationManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import city.bedwars.edition.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.start.StartFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppHost

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test
    fun mainActivityShowsTheStartScreen() {
        val activity = AppHost.launch()
        // MyApp's onCreate ran before the activity: the instance is set and the channel made.
        assertEquals(RuntimeEnvironment.getApplication(), MyApp.INSTANCE)
        val manager = activity.getSystemService(NotificationManager::class.java)!!
        // The channel with id "Channel" must exist under the user-visible name "Reminders" once
        // the app has been created.
        assertEquals("Reminders", manager.getNotificationChannel("Channel").name)

        // currentFragment returns the nav host's primary fragment, which right after launch is the
        // start screen.
        val view = (currentFragment(activity) as StartFragment).requireView()
        assertEquals(View.VISIBLE, view.requireViewById<ProgressBar>(R.id.progressBarStart).visibility)
        assertEquals("Mods Catalogue", view.requireViewById<TextView>(R.id.textViewModsTop).text.toString())
        assertEquals("Please wait…", view.requireViewById<TextView>(R.id.textViewModsBottom).text.toString())
    }
}
