/*
 * Schedules and shows daily reminder notifications. On a boot broadcast it registers an inexact
 * repeating alarm whose pending intent targets this same receiver. That intent carries no action,
 * so when the alarm fires it takes the other branch and posts a notification with a random message
 * that opens MainActivity. The notification uses the channel id "Channel", which MyApp creates at
 * startup on Android 8 and later.
 */
package org.lorbevex.evative.core.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import city.bedwars.edition.R
import org.lorbevex.evative.ui.MainActivity

/**
 * Ресивер напоминаний: после загрузки устройства планирует ежедневный будильник,
 * а при его срабатывании показывает уведомление со случайным сообщением.
 */
class MyBroadcastReceiver : BroadcastReceiver() {
    /**
     * Обрабатывает загрузку устройства и срабатывание будильника.
     * @param context контекст
     * @param intent интент
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent is ignored, so nothing is scheduled or shown.
        if (context != null && intent != null) {
            val boot = (intent.action == Intent.ACTION_BOOT_COMPLETED)
            if (boot) {
                val alarmIntent = Intent(context.applicationContext, MyBroadcastReceiver::class.java)
                // The first trigger is one day plus one minute from now: for a current time T in
                // ms it is T + 86,400,000 + 60,000.
                val nextTrigger = (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY) + 1000 * 60
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    nextTrigger,
                    AlarmManager.INTERVAL_DAY,
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        alarmIntent,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            } else {
                // Any action other than boot completion ends up here, including the alarm's own
                // action-less intent, and posts the reminder.
                val launch = Intent(Intent.ACTION_MAIN)
                launch.setClass(context, MainActivity::class.java)
                // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TOP
                // with SINGLE_TOP reuses an existing MainActivity instead of stacking another.
                launch.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                val contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    launch,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(context, "Channel")
                builder.setAutoCancel(true)
                builder.setContentTitle(context.getString(R.string.app_name))
                builder.setContentText(context.resources.getStringArray(R.array.messages).random())
                builder.setSmallIcon(R.mipmap.ic_launcher)
                builder.setContentIntent(contentIntent)
                // The fixed id 9 makes each reminder replace the previous one.
                NotificationManagerCompat.from(context).notify(9, builder.build())
            }
        }
    }
}
