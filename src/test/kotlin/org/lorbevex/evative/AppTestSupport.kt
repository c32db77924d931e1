package org.lorbevex.evative

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.ads.AppLifecycleObserver
import city.bedwars.edition.R
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shared.AdsRepository
import shared.CheckDataRepository
import shared.ModsRepository
import standin.HttpsToStandIn
import standin.StandInServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/** What the tests share: the host's part (providers), the stand-in server, and the app's static state. */
object AppTestSupport {
    val data: Path = Paths.get("stubs/server/data")

    /** Robolectric keeps app classes loaded between tests: start each test from a fresh app state. */
    fun resetAppState() {
        CheckDataRepository.checkData.value = null
        ModsRepository.mods = emptyList()
        ModsRepository.currentMod = null
        AdsRepository.ads = emptyList()
        AppLifecycleObserver.isFirstLaunch = true
        AdManager.toggle = false
        AdManager.adShowing = false
        AdManager.interstitial = null
        AdManager.openAd = null
        AdManager.openAdTimestamp = 0L
        AdManager.yandexInterstitial = null
        AdManager.yandexLoading = false
    }

    /** The stand-in server on its data folder, with check.json replaced when [check] is given. */
    fun startServer(check: String? = null): StandInServer {
        HttpsToStandIn.install()
        var folder = data
        if (check != null) {
            folder = Files.createTempDirectory("standin")
            for (name in listOf("posts.json", "apps.json")) Files.copy(data.resolve(name), folder.resolve(name))
            Files.writeString(folder.resolve("check.json"), check)
        }
        return StandInServer.start(folder)
    }

    /** Starts MainActivity as the host would: the manifest's providers first. */
    fun launch(): MainActivity {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper (and its clock) until [done] holds; network answers arrive meanwhile. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue("timed out waiting for $what", done())
    }

    fun currentFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun navController(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
}
