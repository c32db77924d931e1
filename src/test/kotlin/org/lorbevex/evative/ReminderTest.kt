/*
 * Robolectric tests that call MyBroadcastReceiver.onReceive directly and then read what it left in
 * the shadow AlarmManager and NotificationManager. A boot intent must schedule exactly one daily
 * RTC_WAKEUP alarm, due about a day and a minute ahead, that fires back at the receiver. An intent
 * aimed at the receiver must post notification 9 with a text from R.array.messages that opens
 * MainActivity. A null intent must leave both managers untouched.
 */
package org.lorbevex.evative

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import city.bedwars.edition.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.core.notification.MyBroadcastReceiver
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * Robolectric gives each test a fresh application, so these shadows start with no alarms and
     * no notifications.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun bootSchedulesTheDailyAlarm() {
        val now = System.currentTimeMillis()
        MyBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // For example, with now at 1,000,000 ms, due is 1,000,000 + 86,400,000 + 60,000 =
        // 87,460,000; the 5-second tolerance covers the time between reading now and scheduling.
        val due = now + AlarmManager.INTERVAL_DAY + 60_000
        assertTrue("due at ${alarm.triggerAtMs}, expected about $due", abs(alarm.triggerAtMs - due) < 5_000)
        assertEquals(MyBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun alarmPostsTheReminderThatOpensTheApp() {
        // An explicit intent with no action plays the alarm firing.
        MyBroadcastReceiver().onReceive(app, Intent(app, MyBroadcastReceiver::class.java))

        val notification = notifications.getNotification(9)
        assertEquals("Channel", notification.channelId)
        assertEquals("Mods Catalogue", notification.extras.getCharSequence(Notification.EXTRA_TITLE)!!.toString())
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT)!!.toString()
        assertTrue(text, app.resources.getStringArray(R.array.messages).contains(text))
        // The content intent is a PendingIntent, and its shadow exposes the Intent saved inside
        // it.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun noIntentDoesNothing() {
        MyBroadcastReceiver().onReceive(app, null)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
