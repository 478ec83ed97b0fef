/*
 * Models one downloadable sound pack: its files on the device, its favourite state, its release
 * countdown and sharing. The files live under a per-pack folder in the app's external files
 * directory, with the temp and part files placed beside that folder. The path getters create the
 * folder on demand through ensureBaseFolder. download streams a pack file into the cache
 * directory, moves it onto the target and records it as the base file. clearAll deletes those
 * files, resets the downloader and detaches the shared PackBase instance when it belongs to this
 * pack, while purchase and favourite changes are pushed to listeners.
 */
package com.calnebex.zenrotro.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.system.ErrnoException
import android.system.OsConstants
import app.callbacks2.CallbackDispatcher
import com.facebook.appevents.Result
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.FrameHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.Frame
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.R
import listeners.ActionList
import listeners.ListenerSet2
import okhttp3.CacheControl
import okhttp3.Request
import packs.BaseFile
import app.pack2.PackPurchaseType
import app.pack2.PackFile
import app.pack2.PackFileProvider
import popup.PopupWindowUtil
import app.core2.ErrorResult
import app.core2.FileResult
import delegates.LazyVar
import serverclock.ServerClockHolder
import services.AppServices
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class PackContext(
    val context: Context,
    name: String,
    name2: String,
    tempo: Int,
    type: PackPurchaseType,
) : Pack(name, name2, tempo, type) {
    private val baseFolderValue by lazy {
        File(ZenroTro.appContext.getExternalFilesDir(null), name)
    }

    /**
     * Holds the folder's existence as a flag, starting from exists() in the LazyVar block.
     * ensureBaseFolder updates the flag, so later getters skip the check while it is true.
     */
    private var isBaseFolderExists: Boolean by LazyVar {
        baseFolderValue.exists()
    }

    val tempDir by lazy {
        File(baseFolderValue, "temp")
    }

    /**
     * The temp and part files are named after the pack and sit in the base folder's parent, next
     * to the folder rather than inside it.
     */
    private val tempFileValue by lazy {
        File(baseFolderValue.parentFile, "$name.tmp")
    }

    private val partFileValue by lazy {
        File(baseFolderValue.parentFile, "$name.part")
    }

    private val shareUri: Uri by lazy { Uri.parse("https://share.example/pack/$name") }
    private val remaining by lazy {
        context.getString(R.string.remaining)
    }

    /**
     * Gives the base file's length in bytes as text, or "0" when there is no base file.
     */
    val baseFileSize: String by LazyVar { (getBaseFile()?.length() ?: 0L).toString() }
    var _baseFile: BaseFile? by LazyVar { PackFileProvider(7, this)() }

    // The pack's sound bank in each format, in order of preference.
    val packFile6obp: Lazy<PackFile> = lazy { PackFileProvider(0, this)() as PackFile }
    val packFile6ob: Lazy<PackFile> = lazy { PackFileProvider(1, this)() as PackFile }
    val packFile6bm: Lazy<PackFile> = lazy { PackFileProvider(2, this)() as PackFile }
    val packFile6b: Lazy<PackFile> = lazy { PackFileProvider(3, this)() as PackFile }
    val packFile4b: Lazy<PackFile> = lazy { PackFileProvider(4, this)() as PackFile }
    val packFileBase: Lazy<PackFile> = lazy { PackFileProvider(5, this)() as PackFile }
    /** The pack's saved project file. */
    val mainFile: Lazy<File> = lazy { PackFileProvider(8, this)() as File }

    val changeNotifier = ListenerSet2<PackPurchaseType>()
    /**
     * Starts from whether the saved favourite set contains this pack's name. The setter acts only
     * on a real change, so assigning the same value twice does not touch the shortcut or notify
     * listeners again.
     */
    var isFavorite = AppServices.settings().favouritePacks.contains(name)
        set(value) {
            if (field != value) {
                field = value
                val packName = this.name
                if (value) {
                    val settings = AppServices.settings()
                    settings.favouritePacks = settings.favouritePacks + packName
                    ShortcutManager.pushShortcut(this)
                    settings.favouritePacksListeners.run()
                } else {
                    // Unfavouriting removes the name and its shortcut. It also drops the shared
                    // popup instance when any of that popup's entries belongs to this pack.
                    val settings = AppServices.settings()
                    settings.favouritePacks = settings.favouritePacks - packName

                    ShortcutManager.removeShortcut(context, packName)

                    val entries = PopupWindowUtil.sharedInstance
                    val entry = entries?.firstOrNull { it.packName == packName }

                    if (entry != null) {
                        PopupWindowUtil.sharedInstance = null
                    }

                    settings.favouritePacksListeners.run()
                }
            }
        }

    /**
     * Builds the downloader with this pack as owner, a not-running flag and empty listener and
     * action lists. clearAll reads owner and running back when it resets the downloader.
     */
    val downloader: Frame = Frame().apply {
        this.owner = this@PackContext
        this.running = AtomicBoolean(false)
        this.listeners = ListenerSet2<Any?>()
        this.actions = ActionList()
        this.handler = FrameHandler(this, this@PackContext, null, 29)
    }

    val image = PackImage(this)

    /** A pack not out yet: it shows only a blurred image and the time left until release. */
    val isFuture: Boolean
        get() = checkExpired()

    /**
     * Compares by identity with BOUGHT, so only the first transition dispatches
     * super.resolveType() to changeNotifier. Later calls do nothing.
     */
    override fun markBought() {
        val bought = PackPurchaseType.BOUGHT
        if (paidType !== bought) {
            this.paidType = bought
            this.changeNotifier.dispatch(super.resolveType())
        }
    }

    /**
     * Creates the base folder unless it is already known to exist.
     */
    fun ensureBaseFolder() { if (!isBaseFolderExists) isBaseFolderExists = baseFolderValue.mkdirs() }

    fun clearAll() {
        val file = getBaseFile()
        if (file != null && file.delete()) {
            _baseFile = null
            setSelected(false)

            // Acts only when PackBase currently holds this pack. The static references are cleared
            // first, and then finalize runs on the detached instance.
            if (PackBase.currentName == this.name) {
                val packBase = PackBase.instance
                PackBase.instance = null
                PackBase.currentName = null
                packBase?.finalize()
            }
        }

        val dir = tempDir
        // ensureBaseFolder recreates the base folder, and getTempFile and getPartFile below do the
        // same, so the folder still exists once clearing is done.
        ensureBaseFolder()
        dir.delete()

        downloader.run {
            // Resets the downloader only if a temp file was actually deleted: running is cleared,
            // listeners get a null result and pending is dropped.
            if ((owner as PackContext).getTempFile().delete()) {
                (running as AtomicBoolean).set(false)
                notifyResult(null)
                pending = null
            }
        }

        getPartFile().delete()
    }

    fun download(
        target: BaseFile,
        server: ServerClockHolder,
        fileName: String,
        onProgress: CallbackDispatcher
    ): Result? {
        // Returns null for a non-success HTTP status. Returns an ErrorResult for a missing body,
        // an incomplete copy or an I/O failure. Otherwise it returns a FileResult pointing at
        // target.
        var result: Result? = null
        val timeSync = server.syncClient
        // Writes the download to the cache directory as "<pack>_<fileName>". It moves onto target
        // only after the byte count matches.
        val tempFile = File(
            context.cacheDir,
            "${name}_$fileName"
        )

        try {
            val url = timeSync.packBaseUrl + name + "/" + fileName
            // no-cache, no-store and no-transform make each request fetch fresh bytes instead of a
            // cached or altered copy.
            val cacheControl = CacheControl.Builder()
                .noCache()
                .noStore()
                .noTransform()
                .build()
            val client = timeSync.client
            val requestBuilder = Request.Builder()
            requestBuilder.cacheControl(cacheControl)
            requestBuilder.url(url)
            requestBuilder.get()

            val response = FirebasePerfOkHttpClient.execute(client.client.newCall(requestBuilder.build()))

            if (!response.isSuccessful) {
                response.close()
                return null
            }

            val body = response.body
            result = if (body == null) {
                ErrorResult(R.string.error)
            } else {
                body.use { responseBody ->
                    val inputStream = responseBody.byteStream()
                    // 0x40000 is a 262144-byte buffer. Progress is reported as (0, length) before
                    // reading and then after each chunk, so a 600000-byte body reports 262144,
                    // 524288 and 600000.
                    val byteArray = ByteArray(0x40000)
                    val contentLength = responseBody.contentLength()

                    var copied = 0L
                    onProgress.invoke(0L, contentLength)

                    tempFile.outputStream().use { fileOut ->
                        while (true) {
                            val read = inputStream.read(byteArray)
                            if (read == -1) break

                            fileOut.write(byteArray, 0, read)

                            copied += read
                            onProgress.invoke(copied, contentLength)
                        }
                    }

                    // If the bytes copied differ from contentLength(), the partial file is deleted
                    // and an error is reported.
                    if (copied == contentLength) {
                        FileResult(tempFile)
                    } else {
                        tempFile.delete()
                        ErrorResult(R.string.error)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            tempFile.delete()

            // ENOSPC as the cause means storage ran out, which selects the out-of-space message
            // instead of the generic one.
            val cause = e.cause
            result = ErrorResult(
                if (
                    cause is ErrnoException &&
                    cause.errno == OsConstants.ENOSPC
                )
                    R.string.error_out_of_space
                else
                    R.string.error
            )
        }

        val copied = result
        // Success of the move is judged by target.exists(). On success, target becomes the cached
        // base file and the pack is selected; otherwise an access error replaces the result.
        if (copied is FileResult) {
            (copied.file as File).renameTo(target)

            if (target.exists()) {
                _baseFile = target
                setSelected(target.exists())

                result = FileResult(target)
            } else {
                result = ErrorResult(R.string.cannot_access_file)
            }
        }

        return result
    }

    fun getBaseFile(): BaseFile? {
        return _baseFile
    }

    fun getBaseFolder(): File {
        ensureBaseFolder()
        return baseFolderValue
    }

    fun getTempFile(): File {
        val file = tempFileValue
        ensureBaseFolder()
        return file
    }

    fun getPartFile(): File {
        val file = partFileValue
        ensureBaseFolder()
        return file
    }

    fun getRemainingMillis(): Long {
        // Uses server time when available and the device clock when it is null. expiryDate must be
        // set, or !! throws.
        return expiryDate!!.time - (AppServices.serverClock().serverTime ?: System.currentTimeMillis())
    }

    /**
     * Formats the countdown. For 9000000 ms: secs 9000, mins 150, hrs 2, days 0, minutes
     * 150-120=30, giving "2:30". Days are shown only from two upward, so 30 hours gives "30:00",
     * and under an hour gives "<minutes> <remaining>".
     */
    fun getExpiryText(): String {
        val millis = getRemainingMillis()
        val secs = millis / 1000
        val mins = secs / 60
        val hrs = mins / 60
        val days = hrs / 24
        val minutes = mins - 60 * hrs
        return when {
            millis < 0 -> "???"
            days > 1 -> {
                val sdkVersion = Build.VERSION.SDK_INT
                val locale =
                    if (sdkVersion >= 24) context.resources.configuration.locales[0]
                    else context.resources.configuration.locale
                val count = days.toInt()
                val localCode = locale.language

                // For Russian, 11–19 take "дней" via the tens digit of lastTwoDigits; otherwise
                // the last digit decides. For example 21 gives "день", 23 gives "дня" and 25 gives
                // "дней".
                val lastTwoDigits = count % 100

                // Russian plural forms depend on the last digits of the count
                val suffix = if (localCode == "ru") {
                    when {
                        lastTwoDigits / 10 == 1 -> "дней"
                        count % 10 == 1 -> "день"
                        count % 10 == 2 || count % 10 == 3 || count % 10 == 4 -> "дня"
                        else -> "дней"
                    }
                } else {
                    if (count == 1) "day" else "days"
                }

                "$days $suffix"
            }
            hrs > 0 -> {
                "$hrs:${String.format("%02d", minutes)}"
            }
            minutes > 0 -> {
                "$minutes $remaining"
            }
            else -> {
                "<1 $remaining"
            }
        }
    }

    fun share(context: Context) {
        val share = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")

        val extraSubject = context.getString(R.string.extra_subject)
        share.putExtra(
            Intent.EXTRA_SUBJECT,
            String.format(extraSubject, this.name)
        )

        share.putExtra(Intent.EXTRA_TEXT, shareUri.toString())
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(share, "Share"))
    }
}
