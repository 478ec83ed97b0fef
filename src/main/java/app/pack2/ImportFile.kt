/*
 * Holds a file picked for import and builds its display labels and media details on demand.
 * loadInfo fills a size label and a locale-aware modification-date label, then calls
 * loadMediaInfo. loadMediaInfo probes the file for MP3 or WAV audio with MediaMetadataRetriever,
 * separately opens it through the engine's Project for pack details, and stores both in mediaInfo.
 * Each label and mediaInfo is computed only while still null, so later calls reuse the earlier
 * results.
 */
package app.pack2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.format.DateFormat
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.Project
import listeners.SuspendListenerSet
import services.AppServices
import types.ProjectType
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ImportFile : File {

    constructor(path: String) : super(path)

    /**
     * Refers to the child entry "importFile" inside the given folder.
     */
    constructor(file: File?) : super(file, "importFile")

    val processing = AtomicBoolean(false)

    val lock = SuspendListenerSet()

    var sizeLabel: String? = null

    var dateLabel: String? = null

    var mediaInfo: AudioProjectData? = null

    @Throws(IOException::class)
    fun loadInfo(context: Context) {
        if (sizeLabel == null) {
            // Example: 5,242,880 bytes gives 5.0, shown as "5.00 MB"; 10,000 bytes gives about
            // 0.0095, shown as "<0.01 MB", and exactly 0.01 also falls to that branch.
            val size = length() / 1024f / 1024f
            sizeLabel =
                if (size > 0.01f)
                    String.format(Locale.ENGLISH, "%.2f MB", size)
                else
                    "<0.01 MB"
        }

        if (dateLabel == null) {
            val timeFormat = DateFormat.getTimeFormat(context) as SimpleDateFormat
            // Day and short month name followed by the device's own time pattern, so 12- or
            // 24-hour display follows the user's setting.
            val dateFormat = "dd MMM " + timeFormat.toPattern()
            val config = context.resources.configuration
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    // From API 24 the configuration holds a locale list, and its first entry is
                    // the primary locale.
                    config.locales[0]
                else
                    @Suppress("DEPRECATION")
                    config.locale
            dateLabel = SimpleDateFormat(dateFormat, locale).format(lastModified())
        }

        loadMediaInfo()
    }

    @Throws(IOException::class)
    fun loadMediaInfo() {
        if (mediaInfo != null) return

        val retriever = MediaMetadataRetriever()
        // Any failure while probing makes data null, and the finally block releases the retriever
        // on both paths.
        val data = try {
            retriever.setDataSource(absolutePath)
            val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // A missing duration becomes 0; a non-numeric one throws, which the catch turns into
            // null data.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)

            // MIME types are compared case-insensitively, and any type other than MP3 or WAV
            // yields null data.
            val audioType = when {
                TypeEntry.MP3.mimeTypes.any { it.equals(mime, true) } -> TypeEntry.MP3
                TypeEntry.WAV.mimeTypes.any { it.equals(mime, true) } -> TypeEntry.WAV
                else -> null
            }

            audioType?.let { AudioType(it, duration, title) }
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }

        // Runs even when media probing failed. A file the engine can't open gives no handle; use
        // closes the handle, and an empty pack name yields no project info.
        val info = Project(ZenroTro.appContext, absolutePath, false, true)
            .takeIf { it.nativeHandle != 0L }
            ?.use { native ->
                val name = native._packName
                if (name.isNullOrEmpty()) null
                else ProjectType(name, native.isEmpty(), 1)
            }

        // Stored even when both parts are null, so the file is never probed again for this object.
        mediaInfo = AudioProjectData(data, info)
    }
}
