package app.bidmachine

import datastore.PreferenceKey
import datastore.Storage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Day-by-day record kept in a preferences storage: each name's key holds the set of days
 * (yyyy-MM-dd) it was recorded on, [counterKey] counts the stored days and [lastIdKey] holds the
 * last day stored.
 */
class PreferenceStore {

    private val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

    fun formatDay(millis: Long): String = synchronized(dayFormat) { dayFormat.format(Date(millis)) }

    /** The key whose day set holds [day], or null when no set does. */
    fun findKey(storage: Storage, day: String): PreferenceKey<*>? =
        storage.asMap().entries.firstOrNull { (it.value as? Set<*>)?.contains(day) == true }?.key as PreferenceKey<*>?

    /** Takes [day] out of the set that holds it, dropping a set left empty, and counts one day less. */
    @Synchronized
    fun remove(storage: Storage, day: String) {
        val key = findKey(storage, day) ?: return
        val days = HashSet(storage.asMap()[key] as Set<*>)
        days.remove(day)
        if (days.isEmpty()) storage.remove(key) else storage[key] = days
        val count = storage.asMap()[counterKey] as Long? ?: 0L
        storage[counterKey] = count - 1L
    }

    /** Removes the oldest stored day and gives the number of days left. */
    @Synchronized
    fun prune(storage: Storage): Long {
        val oldest = storage.asMap().values.filterIsInstance<Set<*>>().flatten().map { it as String }.minOrNull()
        if (oldest != null) remove(storage, oldest)
        return storage.asMap()[counterKey] as Long? ?: 0L
    }

    companion object {
        /** The number of stored days. */
        @JvmField
        val counterKey = PreferenceKey<Long>("fire-count")

        /** The same count, as h_2 names it when cutting the sets down to today. */
        @JvmField
        val countKey = counterKey

        @JvmField
        val lastIdKey = PreferenceKey<String>("last-used-date")
    }
}
