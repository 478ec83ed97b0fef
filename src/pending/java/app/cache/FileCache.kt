package app.cache

import app.io.BufferedSource
import app.util.closeQuietly
import com.facebook.appevents.j_2
import java.io.File

/**
 * [Cache] that serves an already open [delegate]; [cacheDirectory] must be a directory.
 */
internal class FileCache(
    private val delegate: BufferedSource?,
    cacheDirectory: File,
    private val executor: j_2
) : Cache() {

    var closed = false

    init {
        // A non-directory fails construction with IllegalArgumentException.
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    @Synchronized
    override fun close() {
        closed = true
        if (delegate != null) {
            closeQuietly(delegate)
        }
    }

    /**
     * Shares the lock with close, so no source is handed out after closed is set.
     */
    @Synchronized
    override fun source(): BufferedSource {
        check(!closed) { "closed" }
        // No file is kept to reopen from, so a missing source cannot be recovered.
        return delegate ?: throw NullPointerException()
    }

    override fun executor(): j_2 = executor
}
