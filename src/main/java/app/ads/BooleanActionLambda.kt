package app.ads

class BooleanActionLambda(val owner: AppLifecycleObserver, val mode: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // On a false result, mode 1 chains to mode 0, which shows the Yandex interstitial
        when (mode) {
            // currentActivity must be non-null whenever false arrives, or the !! throws.
            0 -> if (!value) AdManager.showYandexInterstitial(
                owner.currentActivity!!, BooleanLambda.noOpFirst
            )
            else -> if (!value) AdManager.showInterstitial(
                owner.currentActivity!!, BooleanActionLambda(owner, 0)
            )
        }
    }
}
