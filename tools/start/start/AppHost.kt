package start

import android.os.Looper
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import city.bedwars.edition.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The host's part under Robolectric, for the start command and the tests. */
object AppHost {
    /** Starts MainActivity as Android would: the manifest's providers first (Robolectric starts none). */
    fun launch(): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper and its clock until [done] holds; network answers arrive meanwhile. */
    fun runUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** Lets the app run from the start screen onto the mods list, until the list has its rows. */
    fun runToModsList(activity: MainActivity) {
        val nav = navController(activity)
        runUntil("the mods list") {
            nav.currentDestination?.id == R.id.modsFragment &&
                activity.findViewById<RecyclerView>(R.id.recyclerViewMods)?.adapter != null
        }
    }

    /** The view of the list's row at [position], once the list has scrolled it into view and laid it out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
}
