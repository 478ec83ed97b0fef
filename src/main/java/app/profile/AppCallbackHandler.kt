/*
 * One class answers many unrelated callback interfaces, each with fixed or minimal behavior. It
 * acts as a sample source and extractor that report nothing, a subtitle factory that accepts no
 * format, a clock, a summary provider for list preferences, a component wrapper, and a logger for
 * profile installation results. The constructor's type value is read only by toString. Apart from
 * type, the methods share no state. The companion adds two nullable instance slots and a path
 * check for class files.
 */
package app.profile

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.preference.ListPreference
import androidx.preference.Preference

import callbacks.CallbackTarget

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.components.ComponentRegistrar
import com.calnebex.zenrotro.R

import components.ComponentSpec

import decoding.InputBuffer

import errors.FailureException

import extraction.ExtractorSink
import extraction.FixedSeekMap
import extraction.InputReader
import extraction.NullTrackSink
import extraction.SeekIndex
import extraction.TrackSink

import geometry.Point2D

import handlers.FailureHandler

import paths.PathSeparators
import paths.ResourcePaths

import preferences.PreferenceSummaryProvider

import profiles.InstallDiagnostics

import richtext.StyledText

import seeking.StreamSeeker

import shapes.OutlineResult
import shapes.OutlineShape
import shapes.RectOutline

import streaming.SampleSource

import streams.ByteSequence
import streams.FilePath

import subtitles.CueParser
import subtitles.CueParserFactory

import timing.TimeSource

import units.Direction
import units.ScreenDensity

import wrappers.TracedFactory

open class AppCallbackHandler(@JvmField val type: Int) : OnUserEarnedRewardListener, PreferenceSummaryProvider,
    TimeSource, StreamSeeker, CueParserFactory, ExtractorSink, InstallDiagnostics, FailureHandler, SampleSource,
    OutlineShape, CallbackTarget {
    companion object {
        /**
         * These two mutable slots are plain static fields with no synchronization, and this class
         * never assigns them itself.
         */
        @JvmField
        var sharedInstance: AppCallbackHandler? = null

        @JvmField
        var alternateInstance: AppCallbackHandler? = null

        /**
         * Takes the last path segment and returns false only when it ends in .class in any letter
         * case. For example, a/B.CLASS gives false and a/B.kt gives true.
         */
        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            val root = ResourcePaths.ROOT
            var name = path.bytes
            var slash = name.lastIndexOf(PathSeparators.SLASH)
            if (slash == -1) {
                // The backslash is searched only when no forward slash exists, so a path such as
                // a\b/c.class splits at the slash and keeps c.class.
                slash = path.bytes.lastIndexOf(PathSeparators.BACKSLASH)
            }

            // A separator found at the last position leaves an empty name, which does not end in
            // .class, so the result is true.
            if (slash != -1) {
                name = name.substring(beginIndex = slash + 1)
            } else if (path.volumeLetter() != null && name.size == 2) {
                // A bare volume such as "C:" has no file name.
                name = ByteSequence.EMPTY
            }

            return !name.utf8().endsWith(".class", ignoreCase = true)
        }

    }

    /**
     * The cast is unconditional, so any preference that is not a ListPreference throws
     * ClassCastException. A null or empty entry shows the not_set string instead of blank text.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: ListPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.entry)) {
            return listPreference.context.getString(R.string.not_set)
        }
        return listPreference.entry
    }

    override fun seekMap(seekMap: SeekIndex) {}

    override fun readData(formatHolder: Any?, buffer: InputBuffer, readFlags: Int): Int {
        // Always reports the end of the stream.
        buffer.flags = 4
        return -4
    }

    override fun createSeekMap(): SeekIndex {
        return FixedSeekMap(-9223372036854775807L)
    }

    override fun supportsFormat(format: Any?): Boolean {
        return false
    }

    override fun read(input: InputReader): Long {
        return -1L
    }

    override fun endTracks() {}

    /**
     * Every failure is rethrown unchanged, so the error reaches whoever called handle.
     */
    override fun handle(failure: FailureException) {
        throw failure
    }

    /**
     * The result of a_2.c, given Point2D.ZERO and size, is wrapped in a RectOutline;
     * layoutDirection and density are not used.
     */
    override fun createOutline(size: Long, layoutDirection: Direction, density: ScreenDensity): OutlineResult {
        return RectOutline(io.sentry.config.a_2.c(Point2D.ZERO, size))
    }

    /**
     * Elapsed realtime counts from boot, including deep sleep, so it only moves forward and
     * ignores changes to the wall clock.
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun getCueReplacementBehavior(format: Any?): Int {
        return 1
    }

    /**
     * This always throws, which matches supportsFormat returning false for every format.
     */
    override fun create(format: Any?): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun isReady(): Boolean {
        return true
    }

    fun isStyledText(sequence: CharSequence?): Boolean {
        return sequence is StyledText
    }

    /**
     * Each spec from the registrar is copied into a new list. A named spec is rebuilt with the
     * same fields except its factory, which becomes a TracedFactory of type 16 around the original
     * spec. Unnamed specs are added as they are.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any?>()
        for (spec in registrar.components as List<ComponentSpec>) {
            var component = spec
            val name = component.name
            if (name != null) {
                val factory = TracedFactory(16, name, component)
                component = ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.componentType,
                    factory,
                    component.publishedEvents
                )
            }
            list.add(component)
        }
        return list
    }

    override fun maybeThrowError() {}

    override fun onResultReceived(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, with data cast to Throwable, so a non-null
        // data of another type throws. Other codes log at debug, and unnamed codes such as 9 log
        // an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun onUserEarnedReward(item: RewardItem) {}

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun startSeek(targetGranule: Long) {}

    /**
     * Only type 16 gets a fixed name. Any other value falls back to the default class-and-hash
     * string.
     */
    override fun toString(): String {
        return when (type) {
            16 -> "RectangleShape"
            else -> super.toString()
        }
    }

    /**
     * Each call returns a fresh NullTrackSink, so track ids and types are not remembered.
     */
    override fun track(id: Int, trackType: Int): TrackSink {
        return NullTrackSink()
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

}
