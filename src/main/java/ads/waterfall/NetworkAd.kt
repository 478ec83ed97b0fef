package ads.waterfall

import ads.core.TaggedLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.adapter.MultiDelegate
import com.ralrero.protobuf.Struct
import com.ralrero.protobuf.Value
import com.appodeal.ads.adapters.iab.utils.c_2
import io.bidmachine.AdsFormat
import io.bidmachine.protobuf.Waterfall

/**
 * One ad of a waterfall network for one configured ad unit: loads itself, reports through the
 * given callback and is destroyed when no longer needed. Events from the network SDK are handed
 * back to the main thread through [post].
 */
abstract class NetworkAd(
    @JvmField val network: c_2,
    @JvmField val scheduler: PackRow,
    @JvmField val adsFormat: AdsFormat,
    @JvmField val adUnit: Waterfall.Configuration.AdUnit,
    @JvmField val delegate: MultiDelegate
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val logger = TaggedLogger("NetworkAd")
    /** Extra key-value pairs sent with this ad's events. */
    @JvmField val customParams = HashMap<String, String?>()
    /** [customParams] as a protobuf struct of string values, or null when there are none. */
    val extras: Struct?
        get() {
            if (customParams.isEmpty()) return null
            val builder = Struct.newBuilder()
            for ((key, value) in customParams) {
                builder.putFields(key, Value.newBuilder().setStringValue(value).build())
            }
            return builder.build()
        }
    /** What the network answered when this ad loaded; null until then or when it gave nothing. */
    private var loadResult: AdResponseInfo? = null
    /** The latest paid-event price the network reported for this ad. */
    var revenue: Waterfall.Result.EstimatedPrice? = null
        private set

    fun setLoadResult(result: AdResponseInfo?) {
        loadResult = result
    }

    fun onRevenue(price: Waterfall.Result.EstimatedPrice) {
        revenue = price
    }

    abstract fun load(context: Context, loadCallback: LoadCallback)

    abstract fun destroy()

    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}
