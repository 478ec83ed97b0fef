package com.calnebex.zenrotro

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.nio.ByteBuffer

/**
 * The device's media store and media scanner, which Robolectric leaves out: external storage is
 * mounted, a file saved through MediaStore lands under its relative path there, and the metadata
 * retriever reads a scanned WAV's or MP3's type and length from the file.
 */
object DeviceMedia {

    class Store : ContentProvider() {
        private val files = ArrayList<File>()

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = Environment.getExternalStoragePublicDirectory(values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            files += File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    fun install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(Store::class.java, MediaStore.AUTHORITY)
    }

    /** The music folder's ZenroTro folder, where the app saves its songs. */
    val songs: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ZenroTro")

    /**
     * Scans file: a WAV's length comes from its header; an MP3's from its bit rate, and its title
     * from the title frame its ID3 tag starts with.
     */
    fun scan(file: File) {
        val bytes = file.readBytes()
        val path = file.absolutePath
        if (String(bytes, 0, 4) == "RIFF") {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/wav")
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, Wav(bytes).durationMs.toString())
            return
        }
        val audio = 10 + syncSafe(bytes, 6)
        val kbps = MP3_KBPS[(bytes[audio + 2].toInt() shr 4) and 15]
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ((bytes.size - audio) * 8L / kbps).toString())
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, String(bytes, 21, ByteBuffer.wrap(bytes, 14, 4).int - 1, Charsets.UTF_16))
    }

    private fun syncSafe(b: ByteArray, at: Int) = (0 until 4).fold(0) { n, i -> (n shl 7) or (b[at + i].toInt() and 127) }

    private val MP3_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0)

    /** A PCM WAV file's header fields. */
    class Wav(val bytes: ByteArray) {
        private fun le(at: Int, n: Int) = (0 until n).fold(0L) { v, i -> v or ((bytes[at + i].toLong() and 255) shl (8 * i)) }
        val tags = listOf(String(bytes, 0, 4), String(bytes, 8, 8), String(bytes, 36, 4))
        val riffSize = le(4, 4)
        val format = le(20, 2)
        val byteRate = le(28, 4)
        val dataSize = le(40, 4)
        val durationMs = dataSize * 1000 / byteRate
    }
}
