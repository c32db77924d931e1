package org.lorbevex.evative

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdManager
import app.ads.AppLifecycleObserver
import city.bedwars.edition.R
import org.lorbevex.evative.ui.MainActivity
import shared.AdsRepository
import shared.CheckDataRepository
import shared.ModsRepository
import standin.HttpsToStandIn
import standin.StandInServer
import java.nio.file.Files
import java.nio.file.Paths

/** What the tests share beside AppHost: the stand-in server and a fresh app state. */
object AppTestSupport {
    /** Robolectric keeps app classes loaded between tests: each test starts from a fresh app state. */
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
        var folder = Paths.get("stubs/server/data")
        if (check != null) {
            val copy = Files.createTempDirectory("standin")
            for (name in listOf("posts.json", "apps.json")) Files.copy(folder.resolve(name), copy.resolve(name))
            Files.writeString(copy.resolve("check.json"), check)
            folder = copy
        }
        return StandInServer.start(folder)
    }

    fun currentFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
