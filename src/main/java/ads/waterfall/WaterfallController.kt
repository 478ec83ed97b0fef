package ads.waterfall

import ads.core.TaggedLogger
import android.content.Context
import com.ralrero.protobuf.Struct
import io.bidmachine.AdsFormat
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Drives the waterfalls of one ad format: what the next-waterfall request needs ([refreshUrl],
 * [waterfallId], [serverParams], [timeout]), the shared [cache], and the loading and no-fill state.
 */
class WaterfallController(
    @JvmField val context: Context,
    @JvmField val adsFormat: AdsFormat,
    @JvmField val cache: HeaderEntry,
    @JvmField val refreshUrl: String?,
    @JvmField val waterfallId: String?,
    @JvmField val serverParams: Struct?,
    @JvmField val timeout: Long
) {
    @JvmField val logger = TaggedLogger("GAMWaterfallController")
    @JvmField val loading = AtomicBoolean(false)
    @JvmField val noFillCount = AtomicInteger(0)

    /** The last next-waterfall answer, or null until one arrives. */
    @Volatile
    var nextWaterfall: ByteArray? = null
        private set

    fun onRequestSucceeded(response: ByteArray) {
        nextWaterfall = response
    }

    fun onRequestFailed(message: String) {
        logger.debug(message)
    }

    companion object {
        /** Runs the next-waterfall requests one after another. */
        @JvmField val requestExecutor: Executor = Executors.newSingleThreadExecutor()
    }
}
