/*
 * Bundles several unrelated roles in one abstract holder: each constructor picks a type and fills
 * the untyped first and second slots, and each method casts those slots back to the kind it
 * expects. Depending on the role, it streams an HTTP body to a file, registers a broadcast
 * receiver, caches menu item wrappers, reads values through a key map and PreferenceStore, gates
 * ad load callbacks, forwards revenue events, or renders a value with parameters as text. A method
 * called on an instance built for a different role fails with a ClassCastException or works on
 * null, so callers must pair methods with the matching constructor.
 */
package app.support

import android.content.Context
import android.content.IntentFilter
import android.os.Environment
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.networking.binders.r_2
import com.appodeal.ads.t1_2
import com.appodeal.ads.unified.UnifiedAdCallback
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.facebook.internal.d_2
import common.ErrorCallback
import common.ResultCallback
import delegate.ActionBarHolder
import errors.LoadError
import headers.HeaderPair
import headers.TokenChars
import io.sentry.config.a_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import listeners.AdLoadListener
import app.core.PreferenceStore
import services.AppServices
import services.toRevenueInfo
import utils.FileUtils as FileUtil

private typealias ViewMenuMap = SimpleArrayMap<Any?, Any?>

abstract class MultiRoleHolder : MaxAdRevenueListener, PAGLoadListener<Any>, ResultCallback, ErrorCallback {
    // Selects the role this instance plays; the constructors show what each role keeps in first and second
    @JvmField
    val type: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    // Leaves first and second null and ignores flag; methods such as wrapMenuItem fill second
    // lazily.
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(context: Context, file: File) {
        type = 5
        first = context.applicationContext
        second = file
    }

    constructor(adCallback: UnifiedAdCallback, networkName: String?) {
        type = 1
        first = adCallback
        second = networkName
    }

    // Type 2 stores a POST method and ZipBase64, type 8 stores the two-slot array that setPair
    // reuses, and any other type gets the map and PreferenceStore(2) that lookup and the getters
    // read.
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                first = HttpClient.Method.POST
                second = HttpClient.ZipBase64
            }
            8 -> second = IntArray(2)
            else -> {
                val map = ConcurrentHashMap<Any?, Any?>()
                val store = PreferenceStore(2)
                first = map
                second = store
            }
        }
    }

    constructor(content: String, parameters: List<HeaderPair>) {
        type = 9
        first = content
        second = parameters
    }

    constructor(listener: AdLoadListener) {
        type = 4
        first = listener
        second = AtomicBoolean(false)
    }

    constructor(context: Context) {
        type = 6
        first = context
    }

    constructor(holder: ActionBarHolder) {
        type = 3
        second = holder
    }

    @Throws(IOException::class)
    override fun download(connection: HttpURLConnection): Any? {
        val file = second as File
        val context = first as Context
        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        val isExternalStorageReadable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        val externalDir = if (isExternalStorageReadable) context.getExternalFilesDir(null) else null
        if (externalDir == null) {
            throw IllegalStateException("Can't get external dir")
        }
        // A nanoTime suffix keeps parallel downloads in the same directory from sharing a temp
        // name.
        val tempFile = File(externalDir, "temp" + System.nanoTime())
        val contentLength = connection.contentLength.toLong()
        var receivedBytes = 0L
        try {
            inputStream = connection.inputStream
            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var read: Int
            // Copies in chunks of up to 1024 bytes until read returns 0 or -1, counting every byte
            // written.
            while (inputStream.read(buffer).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
                receivedBytes += read
            }
        } finally {
            // Flushing and closing in finally releases both streams even when the read or write
            // throws; a flush failure is ignored so the closes still run.
            try {
                outputStream?.flush()
            } catch (ignore: Throwable) {
            }
            FileUtil.closeQuietly(outputStream)
            FileUtil.closeQuietly(inputStream)
        }

        // A stated length of -1, meaning unknown, can never equal the count, so such a response is
        // rejected too. For example, 5000 stated and 4096 received passes the temp file to a_2.h
        // and then throws.
        if (contentLength != receivedBytes) {
            a_2.h(tempFile)
            throw IllegalStateException("The downloaded file size does not match the stated size")
        }

        var success = false
        try {
            success = tempFile.renameTo(file)
        } catch (ignore: Throwable) {
        }
        // A failed rename is still accepted when the target already exists with a nonzero length,
        // and the existing file is handed to transform.
        if (success != true) {
            a_2.h(tempFile)
            var exists = false
            try {
                exists = file.exists()
            } catch (ignore: Throwable) {
            }
            if (!(exists && file.length() > 0)) {
                throw IllegalStateException("Can't rename temp file")
            }
        }
        return transform(file)
    }

    // Android throws IllegalArgumentException for a receiver that is not registered, so that case
    // is swallowed. Clearing first makes the next registerReceiver build a fresh d_2.
    open fun unregisterReceiver() {
        (first as d_2?)?.let {
            try {
                (second as ActionBarHolder).context.unregisterReceiver(it)
            } catch (ignored: IllegalArgumentException) {
            }
            first = null
        }
    }

    open fun getBoolean(key: String, defValue: Boolean): Boolean {
        return (second as PreferenceStore).getBooleanOrNull(lookup(key, defValue), null) ?: defValue
    }

    open fun getInt(key: String): Int {
        return (second as PreferenceStore).getIntOrNull(lookup(key, 0)) ?: 0
    }

    // Returns one cached wrapper for each SupportMenuItem, so repeated calls with the same item
    // give the same instance. Other items are returned unchanged. The map in second is created on
    // first use.
    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        return if (menuItem is SupportMenuItem) {
            if ((second as ViewMenuMap?) == null) {
                second = ViewMenuMap(0)
            }
            var wrappedItem = (second as ViewMenuMap).get(menuItem) as MenuItem?
            if (wrappedItem == null) {
                wrappedItem = MenuItemWrapper(first as Context, menuItem)
                (second as ViewMenuMap).put(menuItem, wrappedItem)
            }
            wrappedItem
        } else {
            menuItem
        }
    }

    // Returns the mapped value when the key is present; otherwise returns the given default, which
    // the getters then pass to PreferenceStore.
    open fun lookup(element: Any?, default: Any?): Any? {
        val map = first as ConcurrentHashMap<Any?, Any?>
        return if (map.containsKey(element)) {
            map[element]
        } else default
    }

    // The AtomicBoolean lets only the first of onAdLoaded or onError through. Later load or error
    // callbacks are dropped, so the listener hears exactly one outcome.
    override fun onAdLoaded(ad: Any) {
        val atomicLocked = second as AtomicBoolean
        if (!atomicLocked.compareAndSet(false, true)) return
        handleLoaded(ad)
    }

    // Tags the revenue with the network name given at construction before handing it to the ad
    // callback.
    override fun onAdRevenuePaid(ad: MaxAd) {
        val adCallback = first as UnifiedAdCallback
        val adNetwork = second as String?
        adCallback.onAdRevenueReceived(
                AppServices.toRevenueInfo(adNetwork, ad))
    }

    override fun onError(code: Int, message: String) {
        val atomicLocked = second as AtomicBoolean
        if (!atomicLocked.compareAndSet(false, true)) return
        (first as AdLoadListener).onAdLoadFailed(LoadError(LoadError.TYPE, code, message))
    }

    // Rejects negative or equal inputs, and in that case leaves the array untouched. The same
    // array is returned on every call, so setPair(3, 5) yields [3, 5] and a later call overwrites
    // it for every holder of the earlier result.
    open fun setPair(index: Int, value: Int): IntArray? {
        if (index < 0 || value < 0 || index == value) return null

        val result = second as IntArray
        result[0] = index
        result[1] = value
        return result
    }

    open fun getString(key: String): String? {
        return (second as PreferenceStore).getStringOrNull(lookup(key, null))
    }

    // A null first is reported as an uninitialized lateinit property.
    open fun getText(): String {
        return first as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    abstract fun loadAd(source: t1_2): Any?

    abstract fun getNetworkBinders(): Array<r_2>

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getName(): String

    abstract fun getSizes(index: Int): IntArray

    abstract fun getCount(): Int

    abstract fun handleLoaded(ad: Any?)

    abstract fun reset()

    abstract fun getFallbackSizes(index: Int): IntArray

    abstract fun clear()

    // For type 9, appends each parameter as "; name=value" to the base text, so "text/plain" with
    // charset=utf-8 gives "text/plain; charset=utf-8". Other types use the default toString.
    override fun toString(): String {
        return when (type) {
            9 -> {
                val base = first as String
                val headers = second as List<HeaderPair>

                if (headers.isEmpty()) return base

                // Each unquoted pair adds "; " and "=", which are three characters, so this
                // capacity is exact unless values need quoting.
                val resultLength = base.length + headers.sumOf { it.name.length + 2 + it.value.length + 1 }

                val resultBuilder = StringBuilder(resultLength).append(base)

                var position = 0

                val lastIndex = headers.lastIndex
                if (lastIndex >= 0) {
                    while (true) {
                        val headerPair = headers[position]

                        val name = headerPair.name
                        val value = headerPair.value

                        resultBuilder.append("; ").append(name).append("=")

                        val separators = TokenChars.separators

                        // A value already wrapped in quotes is kept as is when every inner '"' is escaped
                        var alreadyQuoted = false
                        if (value.length >= 2 && value[0] == '"' && value.last() == '"') {
                            alreadyQuoted = true
                            // Because the last char is '"', indexOf always finds a match, at the
                            // latest at lastIndex. The backslash scan stops at the opening quote
                            // at index 0, so i never goes negative.
                            var ind = 1
                            do {
                                ind = value.indexOf('"', ind)
                                if (ind == value.lastIndex) {
                                    // ignore last '"' char, that always present here
                                    break
                                }
                                var countBackSlash = 0
                                var i = ind - 1
                                while (value[i] == '\\') {
                                    countBackSlash++
                                    i--
                                }
                                // An even number of backslashes means the quote itself is not
                                // escaped. For "a"b", the inner quote at index 2 has no
                                // backslashes, so the value is not treated as already quoted.
                                if (countBackSlash % 2 == 0) {
                                    alreadyQuoted = false
                                    break
                                }
                                ind++
                            } while (ind < value.length)
                        }

                        // Empty values and values with separator chars are quoted and escaped
                        val needQuoted = when {
                            // An empty value becomes "" so the parameter still has a visible
                            // value.
                            value.isEmpty() -> true
                            alreadyQuoted -> false
                            else -> value.any { it in separators }
                        }

                        if (!needQuoted) {
                            resultBuilder.append(value)
                        } else {
                            // Backslash, quote and the newline, return and tab control chars are
                            // escaped, so a"b is written as "a\"b".
                            val newValue = StringBuilder().apply {
                                append("\"")
                                value.forEach {
                                    when (it) {
                                        '\\' -> append("\\\\")
                                        '\n' -> append("\\n")
                                        '\r' -> append("\\r")
                                        '\t' -> append("\\t")
                                        '"' -> append("\\\"")
                                        else -> append(it)
                                    }
                                }
                                append("\"")
                            }.toString()
                            resultBuilder.append(newValue)
                        }

                        if (position == lastIndex) break

                        position++
                    }
                }

                resultBuilder.toString()
            }
            else -> super.toString()
        }
    }

    open fun registerReceiver() {
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        if (intentFilter.countActions() == 0) {
            return
        }
        var receiver = first as d_2?
        if (receiver == null) {
            receiver = d_2(this, 2)
            first = receiver
        }
        (second as ActionBarHolder).context.registerReceiver(receiver, intentFilter)
    }
}
