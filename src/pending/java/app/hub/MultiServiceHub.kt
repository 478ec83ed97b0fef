/*
 * One object answers many unrelated interfaces, and most of its methods stand alone: they return
 * fixed strings or flags, delegate to a platform or library call, or do nothing. The kind fixed at
 * construction matters only to get(). The ModuleConfig constructor gives 5 and INSTANCE uses 29.
 * The state it touches lives outside the instance: the static MetricsDb.n database, the static e
 * field filled by getTokenManager, and the fields of g_2 that closeMraidAd clears.
 */
package app.hub

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ads.webview.CommandChecker
import ads.webview.MraidUtils
import app.lambda.DefaultBackend
import app.media.TimeSource
import app.vector.PathBuilder
import backend.Backend
import backend.BackendFactory
import codec.CodecListSource
import com.ralrero.protobuf.f5_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.moloco.sdk.acm.db.MetricsDb
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.o_2
import com.calnebex.zenrotro.components.packview.PackViewButton
import components.ComponentCreator
import config.DefaultConfig
import executor.ExecutorWrapper
import extract.ExtractorSink
import extract.NoOpTrackSink
import extract.SeekInfo
import extract.TrackSink
import imaging.BitmapLoadCallback
import inject.InstanceSource
import io.bidmachine.BidToken
import io.bidmachine.ExpirationListener
import io.bidmachine.e1_2
import io.bidmachine.g1_2
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Executors
import logging.AdLog
import modules.ModuleConfig
import numeric.FloatMath
import app.core2.PrefBooleanDelegate
import storage.PopupWindowUtil

class MultiServiceHub(@JvmField val kind: Int) : BackendFactory,
    InstanceSource,
    f5_2,
    com.facebook.f_2,
    ExtractorSink,
    CommandChecker,
    BitmapLoadCallback,
    CodecListSource,
    ExpirationListener,
    ComponentCreator {

    /**
     * Any ModuleConfig yields kind 5, so get() on a hub built this way returns the shared
     * DefaultConfig.
     */
    constructor(module: ModuleConfig) : this(5)

    override fun f(): String {
        return "oauth/access_token"
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun d(): String {
        return "fb_extend_sso_token"
    }

    /**
     * Drops the first eight characters; a value shorter than 8 throws
     * StringIndexOutOfBoundsException.
     */
    override fun c(value: String): String {
        return value.substring(8)
    }

    override fun onSeekInfo(seekInfo: SeekInfo) {
    }

    override fun hasRequiredParams(string: String, stringToObject: HashMap<String, Any?>): Boolean {
        // Only key presence is checked, so a key mapped to null still passes, and commands not
        // listed here always pass. Example: setResizeProperties with width, height, offsetX and
        // offsetY but no customClosePosition returns false.
        when (string) {
            "playVideo",
            "open",
            "storePicture",
            -> return stringToObject.containsKey("url")

            "openPrivacySheet" -> return stringToObject.containsKey("data")

            "createCalendarEvent" -> return stringToObject.containsKey("eventJSON")

            "setOrientationProperties" -> return stringToObject.containsKey("allowOrientationChange")
                    && stringToObject.containsKey("forceOrientation")

            "setResizeProperties" -> return stringToObject.containsKey("width")
                    && stringToObject.containsKey("height")
                    && stringToObject.containsKey("offsetX")
                    && stringToObject.containsKey("offsetY")
                    && stringToObject.containsKey("customClosePosition")
                    && stringToObject.containsKey("allowOffscreen")

            "useCustomClose" -> return stringToObject.containsKey("useCustomClose")
            else -> return true
        }
    }

    override fun isKnown(value: String): Boolean {
        return MraidUtils.KNOWN_NAMES.contains(value)
    }

    override fun onExpired(firstRecordItem: Any?) {
        // The cast throws if the item is null or not a BidToken, before anything is logged or
        // destroyed.
        val token = firstRecordItem as BidToken
        AdLog.log("BidTokenManager", e1_2(token, 1))
        g1_2.d(token.id)
        token.destroyAdRequest()
    }

    override fun createBackend(delegate: PrefBooleanDelegate): Backend {
        delegate.run {
            // A delegate whose prefs is not a Context or whose cachedValue is not a TimeSource
            // throws ClassCastException here; the other fields pass through unchanged.
            return DefaultBackend(prefs as Context, prefKey, cachedValue as TimeSource, defaultValue, commitImmediately)
        }
    }

    // Kind 5 provides the shared config instance; other kinds a single-thread executor wrapper.
    override fun get(): Any {
        // Kinds other than 5, including INSTANCE's 29, get a brand-new single-thread executor on
        // every call, so separate calls never share a worker thread.
        when (kind) {
            5 -> {
                val config = DefaultConfig.getInstance()
                FloatMath.checkNotNull(config)
                return config
            }
            else -> return ExecutorWrapper(Executors.newSingleThreadExecutor(), 0)
        }
    }

    override fun endTracks() {
    }

    /**
     * Every call returns a new NoOpTrackSink, and onSeekInfo and endTracks do nothing, so
     * extracted track data goes nowhere.
     */
    override fun track(param1: Int, param2: Int): TrackSink {
        return NoOpTrackSink()
    }

    override fun isFeatureSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean {
        // True only for the secure-playback feature on AVC video; capabilities are not consulted.
        return MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback == feature
                && MediaFormat.MIMETYPE_VIDEO_AVC == mimeType
    }

    override fun isFeatureRequired(
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities,
    ): Boolean {
        return false
    }

    override fun createComponent(pathBuilder: PathBuilder): Any? {
        return AnalyticsConnectorRegistrar.zza(pathBuilder)
    }

    @Synchronized
    fun getTokenManager(): com.facebook.z_2 {
        // The instance is created only while the static field is still null and is stored there,
        // so later calls return that same object.
        if (com.facebook.z_2.e == null) {
            val instance = LocalBroadcastManager.getInstance(com.facebook.k_2.a())
            com.facebook.z_2.e = com.facebook.z_2(instance, com.smaato.sdk.core.remoteconfig.global.e_2(13))
        }
        return com.facebook.z_2.e!!
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    companion object {

        @JvmField
        val INSTANCE = MultiServiceHub(29)

        @JvmStatic
        fun getPackViewIcon(): Bitmap {
            // The first access runs the lazy initializer; a value that is not a Bitmap throws
            // ClassCastException.
            return PackViewButton.sharedLazy.value as Bitmap
        }

        @JvmStatic
        fun closeMraidAd(ad: o_2): Boolean {
            // Closing is refused, with nothing changed, only when a different ad is current; an
            // empty reference still runs the cleanup and returns true.
            val current = g_2.a.get() as o_2?
            if (current != null && current != ad) {
                return false
            }
            g_2.a = WeakReference<o_2>(null)
            // The view c is detached only when its parent is a ViewGroup, and the activity in
            // g_2.b is finished if it is still held before that reference is cleared.
            val parent = current?.c?.parent
            val viewGroup = if (parent is ViewGroup) parent else null
            viewGroup?.removeView(current?.c)
            g_2.c = null
            g_2.f = null
            g_2.g = null
            val activity = g_2.b.get() as Activity?
            activity?.finish()
            g_2.b = WeakReference<Activity>(null)
            return true
        }

        @JvmStatic
        fun findByNetworkName(networkName: String): com.appodeal.ads.initializing.g_2? {
            // Linear scan comparing each a by string equality; the first match wins and an unknown
            // name gives null.
            for (network in com.appodeal.ads.initializing.g_2.values()) {
                if (network.a == networkName) {
                    return network
                }
            }
            return null
        }
    }

    /**
     * The unlocked read is the fast path. The second check inside the lock keeps two callers on
     * any hub from both building the database.
     */
    fun getMetricsDb(context: Context): MetricsDb {
        val instance = MetricsDb.n
        return instance ?: synchronized(MetricsDb::class.java) {
            MetricsDb.n ?: buildDatabase(context).also { MetricsDb.n = it }
        }
    }

    private fun buildDatabase(context: Context): MetricsDb {
        return try {
            // Building from the application context means the cached database holds no reference
            // to the caller's context.
            val applicationContext = context.applicationContext
            PopupWindowUtil.databaseBuilder(
                applicationContext,
                MetricsDb::class.java,
                "metrics-db"
            ).build() as MetricsDb
        } catch (e: java.lang.Exception) {
            // Any builder failure becomes IllegalStateException with its cause kept; the
            // assignment in getMetricsDb never runs, so MetricsDb.n stays null and the next call
            // tries again.
            throw IllegalStateException("Database creation failed", e)
        }
    }
}
