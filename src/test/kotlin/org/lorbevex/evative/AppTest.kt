package org.lorbevex.evative

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdManager
import app.ads.AppLifecycleObserver
import city.bedwars.edition.R
import org.junit.After
import org.junit.Before
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.shadows.ShadowLog
import shared.AdsRepository
import shared.CheckDataRepository
import shared.ModsRepository
import standin.HttpsToStandIn
import standin.StandInServer
import java.nio.file.Files
import java.nio.file.Paths

/** What the app's tests share beside AppHost: a fresh app state and the stand-in server. */
abstract class AppTest {
    private var server: StandInServer? = null

    /** Robolectric keeps app classes loaded between tests: each test starts from a fresh app state. */
    @Before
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

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Starts the stand-in server on its data folder, with check.json replaced when [check] is given. */
    fun startServer(check: String? = null) {
        HttpsToStandIn.install()
        var folder = Paths.get("stubs/server/data")
        if (check != null) {
            val copy = Files.createTempDirectory("standin")
            for (name in listOf("posts.json", "apps.json")) Files.copy(folder.resolve(name), copy.resolve(name))
            Files.writeString(copy.resolve("check.json"), check)
            folder = copy
        }
        server = StandInServer.start(folder)
    }

    /** What the ad stand-ins were asked to load since the log was last reset, in order. */
    fun adLoads() = ShadowLog.getLogs().filter { it.tag.endsWith("StandIn") && it.msg.startsWith("load") }.map { it.msg }

    fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
