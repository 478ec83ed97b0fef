/*
 * Kind 0 runs a list's refresh callback, and kind 1 schedules pack notifications for the next 20
 * days. For kind 1, each day gets at most one pack, and that day's alarm is set for local noon. A
 * day first takes the pack from the newPacksSort list whose expiry falls that many days ahead.
 * Failing that, it takes a shuffled pack that is not expired and is not the active one.
 */
package app.pack

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calnebex.zenrotro.AlarmReceiver
import com.calnebex.zenrotro.ext.PackContext
import java.util.Collections
import java.util.TimeZone
import kotlin.math.ceil
import notifications.ChannelType as Channel
import services.AppServices

/**
 * One day in milliseconds; wall-clock values taken modulo this give the time of day, and divided
 * by it give the day number.
 */
private const val DAY_IN_MS = 86_400_000L

/**
 * A pack-list task; [kind] picks what it does with [target]. Kind 1 is Result's kind 1 (DefaultPacks'
 * reload after a merge, which schedules the pack notifications), held here.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Runs a list's refresh callback.
            0 -> (target as () -> Any?).invoke()
            1 -> {
                val defaultPacks = target as DefaultPacks

                val context = defaultPacks.appContext
                val alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                if (alarmManager == null) return

                val zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())

                // Current time shifted into local wall-clock milliseconds, so day boundaries fall
                // at local midnight.
                val elapsedOffset = System.currentTimeMillis() + zoneOffset
                val expiredPacks = defaultPacks.packs.values
                    .filter {
                        !it.checkExpired() &&
                            AppServices.settings().activePack != it.name
                    }
                    .run { ArrayList(this) }

                Collections.shuffle(expiredPacks)
                val dayPacks: Array<PackContext?> = arrayOfNulls(20)

                // Slot i is the day i days from today; 4.14E7 ms is 11.5 hours, which is where the
                // 11:30 cut-off comes from.
                for (i in 0..<20) {
                    var dayPack: PackContext? = null

                    // Today's slot is left empty once the local time is past 11:30
                    if (i != 0 || (elapsedOffset % DAY_IN_MS) <= 4.14E7) {

                        dayPack = defaultPacks.newPacksSort.packs
                            .find {
                                it.expiryDate?.let { expiry ->
                                    ceil((expiry.time - elapsedOffset).toFloat() / DAY_IN_MS).toInt()
                                } == i
                            }

                        if (dayPack == null) dayPack = expiredPacks.getOrNull(i)

                    }

                    dayPacks[i] = dayPack
                }

                dayPacks.forEachIndexed { index, pack ->
                    if (pack != null) {
                        val timeInMillis = ((elapsedOffset / DAY_IN_MS) + index) * DAY_IN_MS

                        val notifyName = pack.name

                        val channel = if (pack.checkExpired()) Channel.NEW_PACKS_CHANNEL else Channel.PACKS_CHANNEL

                        val i = Intent(context, AlarmReceiver::class.java)
                            .putExtra("pack", notifyName)
                            .putExtra("channel", channel.name)
                        // The request code is the day index, so each day keeps its own
                        // PendingIntent, and FLAG_CANCEL_CURRENT replaces that day's earlier one
                        // on a rerun.
                        val pi = PendingIntent.getBroadcast(context, index, i, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE)

                        // Noon of that day in local time
                        val alarmTime = timeInMillis + 12 * 60 * 60 * 1000 - zoneOffset

                        // canScheduleExactAlarms exists only from API 31; before that, or without
                        // the permission, the alarm is set inexactly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, alarmTime, pi)
                        } else {
                            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, alarmTime, pi)
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
