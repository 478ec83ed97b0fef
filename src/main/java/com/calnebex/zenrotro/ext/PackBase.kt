/*
 * Kotlin side of a native pack: the constructor opens the pack through JNI and hands the returned
 * handle to NativeObject, and disposeNative later destroys it. Each pack builds one PackRow per
 * row, counted from the companion's rowTotal. The companion also holds the shared event handler,
 * callback and loaded-pack references, the track name and colour tables, and static wrappers that
 * pass a handle plus row, pattern and pad indices to the native calls.
 */
package com.calnebex.zenrotro.ext

import androidx.activity.d_2
import colors.RowColors
import com.appodeal.ads.p0_2
import com.appodeal.ads.utils.tracker.c_2
import delegates.LazyVar
import handlers.PackEventHandler
import packs.PackFormat
import app.pack2.PackTrack as PackRow
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function1

class PackBase(
    val packName: String,
    nativePath: String,
    nativeMode: Int,
    opusMode: PackFormat,
    eventHandler: PackEventHandler
) : NativeObject(
    open(opusMode.ordinal, nativePath, nativeMode, eventHandler)) {

    private var _isOpus: Boolean by LazyVar(p0_2(nativeHandle, 6))

    /**
     * Built during construction, after the native handle exists; each PackRow gets this pack and
     * its index.
     */
    val rows: Array<PackRow> =
        Array((rowTotal.value as Number).toInt()) {
            PackRow(this, it)
        }

    /**
     * Evaluated on first access and cast to Number by cachedRowCount.
     */
    private val rowCount by lazy(d_2(this, 25))

    val cachedRowCount: Int
        get() = (rowCount as Number).toInt()

    init {
        // formats from the fourth entry onwards are Opus encoded
        _isOpus = opusMode.ordinal >= 3
    }

    fun formatPatternTime(fromSemitone: Float, toSemitone: Float): String {
        // The native time is scaled by fromSemitone / toSemitone and by 10, then read as
        // milliseconds: a native value of 800 with equal arguments gives 8000 ms, shown as "8s".
        val timeLong = (getPatternTime(nativeHandle) * fromSemitone * 10 / toSemitone).toLong()
        val min = TimeUnit.MILLISECONDS.toMinutes(timeLong)
        val sec = (TimeUnit.MILLISECONDS.toSeconds(timeLong) -
                TimeUnit.MINUTES.toSeconds(min))
        return when {
            min > 0 -> "%dm %ds".format(min, sec)
            else -> "%ds".format(sec)
        }
    }

    /**
     * Base disposal runs first, then the native destroy call releases the handle.
     */
    override fun disposeNative() {
        super.disposeNative()
        destroy(nativeHandle)
    }

    companion object {
        /**
         * Volatile so that a value assigned on one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmStatic
        var eventHandler: IIntIntEventHandler? = null

        @Volatile
        @JvmStatic
        var callback: ((Boolean) -> Unit)? = null

        /**
         * The loaded pack and its name; null while none is loaded.
         */
        var instance: PackBase? = null

        var currentName: String? = null

        /**
         * Six names; packInfos below also carries a seventh, Chord.
         */
        val packNames =
            arrayOf("Beat", "Bass", "Lead", "Pluck", "Fx", "Vocal")

        /**
         * Insertion order is kept, so iteration follows the order given here; Chord has only its
         * first colour and nulls for the other two.
         */
        val packInfos: LinkedHashMap<String, RowColors> = LinkedHashMap<String, RowColors>(7).apply {
            put("Beat", RowColors(2131099659, 2131099660, 2131099661, "Beat"))
            put("Bass", RowColors(2131099656, 2131099657, 2131099658, "Bass"))
            put("Lead", RowColors(2131099664, 2131099665, 2131099666, "Lead"))
            put("Pluck", RowColors(2131099676, 2131099677, 2131099678, "Pluck"))
            put("Fx", RowColors(2131099667, 2131099668, 2131099669, "Fx"))
            put("Vocal", RowColors(2131099685, 2131099686, 2131099687, "Vocal"))
            put("Chord", RowColors(2131099662, null, null, "Chord"))
        }

        val rowTotal = lazy(c_2(14))

        @JvmStatic
        fun nativeRowCount(): Int = getRowCount()

        @JvmStatic
        fun isOpusPack(handle: Long): Boolean = isOpus(handle)

        /**
         * The public wrappers take row, pattern and pad first and the handle last, while the
         * native functions take the handle first.
         */
        @JvmStatic
        fun isPatternReady(row: Int, pattern: Int, handle: Long): Boolean =
            isPatternDecoded(handle, row, pattern)

        @JvmStatic
        fun isRowEmpty(row: Int, handle: Long): Boolean = rowIsEmpty(handle, row)

        @JvmStatic
        fun patternName(row: Int, pattern: Int, handle: Long): String =
            getNamePattern(handle, row, pattern)

        @JvmStatic
        fun rowName(row: Int, handle: Long): String = getNameRow(handle, row)

        @JvmStatic
        fun padCount(row: Int, pattern: Int, handle: Long): Int =
            getPadCount(handle, row, pattern)

        @JvmStatic
        fun padPagesCount(row: Int, handle: Long): Int = getPadPagesCount(handle, row)

        @JvmStatic
        fun padTime(row: Int, pattern: Int, pad: Int, handle: Long): Int =
            getPadTime(handle, row, pattern, pad)

        @JvmStatic
        fun patternsCount(row: Int, handle: Long): Int = getPatternsCount(handle, row)

        /**
         * Returns the native handle; the format is passed by its PackFormat ordinal.
         */
        @JvmStatic
        private external fun open(
            formatOrdinal: Int,
            nativePath: String,
            nativeMode: Int,
            eventHandler: IIntIntEventHandler?
        ): Long

        @JvmStatic
        private external fun destroy(j: Long)

        @JvmStatic
        private external fun isOpus(j: Long): Boolean

        @JvmStatic
        private external fun getPatternsCount(j: Long, i: Int): Int

        @JvmStatic
        private external fun getPatternTime(j: Long): Int

        @JvmStatic
        private external fun getRowCount(): Int

        @JvmStatic
        private external fun rowIsEmpty(j: Long, l: Int): Boolean

        @JvmStatic
        private external fun getPadCount(j: Long, l: Int, l2: Int): Int

        @JvmStatic
        private external fun getPadTime(
            j: Long,
            l: Int,
            l2: Int,
            l3: Int
        ): Int

        @JvmStatic
        private external fun getPadPagesCount(j: Long, l: Int): Int

        @JvmStatic
        private external fun getNamePattern(
            j: Long,
            l: Int,
            l2: Int
        ): String

        @JvmStatic
        private external fun getNameRow(j: Long, l: Int): String

        @JvmStatic
        private external fun isPatternDecoded(j: Long, l: Int, l2: Int): Boolean

        @JvmStatic
        private external fun isPadDecoded(
            j: Long,
            l: Int,
            l2: Int,
            l3: Int
        ): Boolean
    }
}
