package lambdas

import androidx.fragment.app.FragmentActivity
import app.ads.AdManager

/**
 * Ends showAlternating's ad: runs the action once the interstitial is closed. When AdMob had none,
 * it first tries the Yandex interstitial, then runs the action.
 */
class InterstitialThenAction(val activity: FragmentActivity, val action: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (shown) action() else AdManager.showYandexInterstitial(activity) { action() }
    }
}
