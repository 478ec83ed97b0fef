/*
 * Specializes the JSON-backed pack list for the file "PackBase.json". Construction inserts four
 * built-in tutorial packs ahead of any downloaded data. After each merge that reports a change, it
 * schedules up to 20 daily notification alarms and adds launcher shortcuts.
 */
package com.calnebex.zenrotro.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calnebex.zenrotro.AlarmReceiver
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.ZenroTroActivity
import com.calnebex.zenrotro.ext.Pack
import com.calnebex.zenrotro.ext.PackContext
import com.calnebex.zenrotro.ext.ShortcutManager
import java.util.TimeZone
import kotlin.math.ceil

class PacksListZenroTro(val context: Context) : PacksListJson("PackBase.json") {
    companion object {
        private const val TAG = "PacksListZenroTro"
        private const val MAX_NOTIFICATIONS_COUNT = 20
        private const val HOUR = 3600000
        private const val DAY = 24 * HOUR
    }

    /**
     * Built-in packs, all with PaidType AD. The init block puts them at the front of the list.
     */
    private val tutorialPacks = arrayOf(
        PackContext(context, "Clear Soul", "Bass House", 126, Pack.PaidType.AD),
        PackContext(context, "Gx", "Phonk", 140, Pack.PaidType.AD),
        PackContext(context, "Melancholy", "Drum & Bass", 175, Pack.PaidType.AD),
        PackContext(context, "Sunbeam v2", "Future Bass", 110, Pack.PaidType.AD)
    )

    /**
     * Builds one pack per day slot for the next 20 days and sets an alarm for each at local noon.
     * timeFuture is local wall-clock time in millis. Example: offset 2 h and 09:00 UTC give a
     * local time of 11:00, which is at most 11.5 h, so slot 0 is kept. Its alarm is
     * (timeFuture/DAY + 0)·DAY + 12 h − 2 h, which is 10:00 UTC.
     */
    private val onNotificationsUpdate = Runnable {
        // Without an AlarmManager, nothing is scheduled.
        val alarm = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return@Runnable

        val timeZoneDifferent = TimeZone.getDefault().getOffset(System.currentTimeMillis())

        val timeStart = System.currentTimeMillis() + timeZoneDifferent
        val timeFuture = timeStart

        // Fallback candidates leave out future packs and the packs in openedPacks, and are
        // shuffled on every run. Slot i takes the i-th of them, so with fewer candidates than
        // slots the later slots stay null.
        val randomPacks = packs.values
            .filter { !it.isFuture && it.name !in ZenroTro.settings.openedPacks  }
            .shuffled()

        // Today's slot is left empty once local time is past 11:30, shortly before the noon alarm
        val packs = Array<PackContext?>(MAX_NOTIFICATIONS_COUNT) { timeIndex ->
            if (timeIndex != 0 || timeFuture % DAY <= HOUR * 11.5) storiesPacksStyle.packs.firstOrNull {
                // Packs without a date never match. A date is local midnight, so it is moved to
                // local wall-clock millis as timeFuture is. A pack dated 30 hours ahead gives
                // ceil(1.25) = 2, so it takes slot 2.
                if (it.date == null) false else
                    ceil(((it.date!!.time + timeZoneDifferent - timeFuture)/ DAY.toFloat())).toInt() == timeIndex
            } ?: randomPacks.getOrNull(timeIndex)
            else null
        }

        // The slot index is also the PendingIntent request code, so each day has its own intent.
        // An empty slot sets no alarm.
        var positionCounter = 0
        packs.forEach { pack ->
            val position = positionCounter++
            if (pack != null)
                // Packs still marked future go to the new-packs channel, and all others to the
                // regular packs channel.
                setAlarm(
                    alarm,
                    getPendingIntentAtPack(
                        context,
                        pack.name,
                        position,
                        if (pack.isFuture) AlarmReceiver.Companion.Channels.NEW_PACKS_CHANNEL
                        else AlarmReceiver.Companion.Channels.PACKS_CHANNEL
                    ),
                    (timeFuture / DAY + position) * DAY + HOUR * 12 - timeZoneDifferent
                )
        }
    }

    /**
     * Each tutorial style is appended at index size() and flagged as tutorial, while its pack goes
     * to index 0, 1, 2, 3 in array order.
     */
    init {
        var positionCounter = 0

        tutorialPacks.forEach {
            insertStyle(it.style, size()).isTutorial = true
            insertPack(positionCounter++, it)
        }
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier intent with the same position, so rescheduling
     * overwrites the previous run's extras.
     */
    private fun getPendingIntentAtPack(context: Context, packName: String, position: Int, channel: AlarmReceiver.Companion.Channels): PendingIntent {
        val notifyIntent = Intent(context, AlarmReceiver::class.java).
            putExtra("pack", packName).
            putExtra("channel", channel.name)

        return PendingIntent.getBroadcast(context, position, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    fun getTutorialPacks() = tutorialPacks
    /**
     * True while the list holds no more entries than the four tutorial packs.
     */
    fun isOnlyTutorial() = size() <= tutorialPacks.size
    /**
     * Alarms and shortcuts are refreshed only when the parent merge reports a change.
     */
    override fun mergeStyles(activity: ZenroTroActivity, newStyles: PacksList): Boolean {
        val updateDone = super.mergeStyles(activity, newStyles)
        if (updateDone) {
            onNotificationsUpdate.run()
            onShortcutsUpdate()
        }

        return updateDone
    }

    /**
     * Shortcut slots are 4 minus the number of favourites. With 1 favourite, the first 3 available
     * packs whose image file exists get shortcuts; with 4 or more favourites, none are added.
     */
    private fun onShortcutsUpdate() {
        val size = 4 - ZenroTro.settings.favouritePacks.size
        var positionCounter = 0

        if (size > 0) storiesPacksStyle.availablePacks.forEach {
            if (it.imageFile.exists() && positionCounter < size) {
                ShortcutManager.addShortcut(it)
                positionCounter++
            }
        }
    }

    /**
     * On Android 12 and later, without permission for exact alarms, an inexact alarm that can fire
     * while idle is used. Android 6 and later get an exact idle alarm, and older versions a plain
     * RTC alarm that does not wake the device.
     */
    fun setAlarm(alarm: AlarmManager, pendingIntent: PendingIntent, time: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarm.canScheduleExactAlarms())
            alarm.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        else alarm[AlarmManager.RTC, time] = pendingIntent
    }
}
