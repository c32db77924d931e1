package org.lorbevex.evative

import app.ads.AppLifecycleObserver
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import city.bedwars.edition.R
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

/**
 * Главный класс приложения — точка входа жизненного цикла приложения.
 *
 * Наследуется от [Application] и вызывается ОС ещё до появления первой Activity.
 * При старте выполняет настройку:
 * 1. **Аналитика** — инициализация AppMetrica и автоматического отслеживания активностей.
 *
 * Далее, только в основном процессе приложения:
 * 2. **Уведомления** — создание канала (Android 8+).
 * 3. **Реклама** — установка [RequestConfiguration] с тестовыми устройствами, инициализация SDK AdMob и Yandex Mobile Ads.
 * 4. Создание [AppLifecycleObserver].
 */
class MyApp : Application() {

    /** Синглтон для доступа к экземпляру приложения из любого места кода. */
    companion object {
        lateinit var INSTANCE: MyApp
    }
    override fun onCreate() {
        super.onCreate()
        // INSTANCE is assigned before any other setup, so code reached from here can already use
        // MyApp.INSTANCE. Reading it before onCreate throws UninitializedPropertyAccessException.
        INSTANCE = this

        val config: AppMetricaConfig.Builder =
            AppMetricaConfig.newConfigBuilder(applicationContext.getString(R.string.app_metrica_key))
        val metricaConfig: AppMetricaConfig = config.build()
        AppMetrica.activate(applicationContext, metricaConfig)
        // AppMetrica is activated in every process of the app, before the main-process check
        // below.
        AppMetrica.enableActivityAutoTracking(this)

        val pid: Int = android.os.Process.myPid()
        val activityManager: ActivityManager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val infos: MutableList<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses

        // Настройка выполняется только в основном процессе приложения
        for (info in infos)
            // Only the process whose name equals the package name gets the channel, ad and
            // observer setup. The break ends the search at the first match.
            if (info.pid == pid && info.processName == packageName) {
                // NotificationChannel exists only from Android 8 (API 26), so older devices skip
                // channel creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel: NotificationChannel = NotificationChannel(
                        "Channel", INSTANCE.getString(R.string.channel), NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val notificationManager: NotificationManager =
                        INSTANCE.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                val testDeviceIds: List<String> =
                    listOf("F370B5CC41BD0EB1740FE06B836D3D4C")
                val configuration: RequestConfiguration =
                    RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
                // The request configuration is set before MobileAds.initialize, so it already
                // applies to the first ad requests.
                MobileAds.setRequestConfiguration(configuration)

                MobileAds.initialize(this) {}

                com.yandex.mobile.ads.common.MobileAds.initialize(
                    this
                ) { }

                AppLifecycleObserver()
                break
            }
    }
}
