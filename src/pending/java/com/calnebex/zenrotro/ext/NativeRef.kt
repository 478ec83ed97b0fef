/*
 * Wraps a native pointer value and keeps a per-class count of live wrappers for each pointer in a
 * shared static map, so that dispose runs only when the count for that pair reaches zero, or when
 * no count is found. A nonzero pointer adds one to the count on construction. close delegates to
 * finalize, which subtracts one, removes the entry at zero and calls dispose. It then sets ptr to
 * zero, so any later call takes the already-finalized path. In developer mode each step appends a
 * timestamped stack trace to a shared log and to logcat.
 */
package com.calnebex.zenrotro.ext

import android.util.Log
import androidx.annotation.CallSuper
import com.calnebex.zenrotro.ZenroTro
import java.io.Closeable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("BlockingMethodInNonBlockingContext")
abstract class NativeRef(
    ptr: Long
) : Closeable {

    companion object {
        /**
         * SimpleDateFormat is not thread-safe, so every use below is wrapped in
         * synchronized(formatter).
         */
        private val formatter: DateFormat =
            SimpleDateFormat("dd.MM.yy HH:mm:ss", Locale.ENGLISH)

        /**
         * Collects developer-mode traces from every instance; each append is guarded by
         * synchronized(logs).
         */
        val logs = StringBuilder()

        /**
         * Maps a concrete runtime class to a map from pointer to live wrapper count; toString
         * prints lines such as "X -> 5 (count: 2)" for two X wrappers of pointer 5.
         */
        val buffer = object : HashMap<Class<out NativeRef>, HashMap<Long, Int>>() {
            override fun toString(): String {
                return entries.map { entry ->
                    "%s -> %s".format(
                        entry.key.simpleName,
                        entry.value.map { entry ->
                            "%s (count: %s)".format(
                                entry.key,
                                entry.value
                            )
                        }.joinToString("\n")
                    )
                }.joinToString("\n")
            }
        }
    }

    /**
     * Only finalize writes this, and it only ever sets it to zero.
     */
    var ptr = ptr
        private set

    /**
     * True both for an instance built with a zero pointer and for one already finalized.
     */
    private val isFinalize: Boolean
        get() = ptr == 0L

    init {
        // A zero pointer is never counted, so its finalize never disposes.
        if (!isFinalize) {
            if (ZenroTro.settings.isDeveloper) run {
                val logText = StringBuilder()
                logText.append("${synchronized(formatter) { formatter.format(Date(System.currentTimeMillis())) }} ")
                logText.append("init ($ptr)\n${Thread.currentThread().stackTrace.joinToString("\n")}")
                logText.append("\n\n")
                synchronized(logs) { logs.append(logText) }
                Log.e("TESTTT", logText.toString())
            }

            synchronized(buffer) {
                // javaClass is the subclass, so one pointer wrapped by two different subclasses is
                // counted separately.
                val type = buffer.getOrPut(javaClass) { HashMap() }
                // First wrapper of pointer 7 stores 1, a second one stores 2.
                type[ptr] = type.getOrElse(ptr) { 0 } + 1
            }
        }
    }

    val isNull: Boolean
        get() = ptr == 0L

    val isNotNull: Boolean
        get() = ptr != 0L

    @CallSuper
    override fun close() {
        // A second close is harmless: ptr is already zero, so finalize only logs.
        finalize()
    }

    @CallSuper
    open fun dispose() {
        if (ZenroTro.settings.isDeveloper) run {
            val logText = StringBuilder()
            logText.append("${synchronized(formatter) { formatter.format(Date(System.currentTimeMillis())) }} ")
            logText.append(
                "dispose $this ($ptr)\n${
                    Thread.currentThread().stackTrace.joinToString(
                        "\n"
                    )
                }"
            )
            logText.append("\n\n")
            synchronized(logs) { logs.append(logText) }
            Log.e("TESTTT", logText.toString())
        }
    }

    override fun equals(other: Any?): Boolean {
        // Compares only pointers, not classes, so wrappers of different subclasses around the same
        // pointer are equal; this matches hashCode.
        return other is NativeRef && other.ptr == ptr
    }

    @CallSuper
    open fun finalize() {
        if (!isFinalize) {
            if (ZenroTro.settings.isDeveloper) run {
                val logText = StringBuilder()
                logText.append("${synchronized(formatter) { formatter.format(Date(System.currentTimeMillis())) }} ")

                logText.append(
                    "is not finalize $this ($ptr)\n${
                        Thread.currentThread().stackTrace.joinToString(
                            "\n"
                        )
                    }"
                )
                logText.append("\n\n")
                synchronized(logs) { logs.append(logText) }
                Log.e("TESTTT", logText.toString())
            }

            // The decrement and any dispose call both run while holding the buffer lock.
            synchronized(buffer) {
                buffer[javaClass]?.also {
                    if (it.containsKey(ptr)) {
                        if (ZenroTro.settings.isDeveloper) run {
                            synchronized(logs) { logs.append("containsKey $this ($ptr)\n\n") }
                            Log.e("TESTTT", "containsKey $this ($ptr)\n\n")
                        }
                        // Count 2 becomes 1 with no dispose; count 1 becomes 0, so the entry is
                        // removed and dispose runs.
                        it[ptr] = it[ptr]!! - 1
                        if (it[ptr]!! <= 0) {
                            it.remove(ptr)
                            dispose()
                        }
                    } else {
                        // With no count recorded for this pointer, dispose still runs.
                        dispose()
                    }
                } ?: dispose()
            }
        } else if (ZenroTro.settings.isDeveloper) run {
            val logText = StringBuilder()
            logText.append("${synchronized(formatter) { formatter.format(Date(System.currentTimeMillis())) }} ")
            logText.append(
                "is finalize $this ($ptr)\n${
                    Thread.currentThread().stackTrace.joinToString(
                        "\n"
                    )
                }"
            )
            logText.append("\n\n")
            synchronized(logs) { logs.append(logText) }
            Log.e("TESTTT", logText.toString())
        }

        // Zeroing after the branch makes isNull true and routes later calls to the "is finalize"
        // branch.
        ptr = 0L
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits into the low ones; ptr 0x1_00000002 gives 2 xor 1 = 3.
        return (ptr xor (ptr ushr 32)).toInt()
    }
}
