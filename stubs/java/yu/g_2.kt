// Stand-in for okio's ResourceFileSystem (renamed by R8): the class loader it scans and the file system it opens roots with.
package yu

import java.io.Closeable
import okio.FileHandle
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Source

class g_2(@JvmField val b: ClassLoader, @JvmField val c: Files) {
    class Files(private val fileSystem: FileSystem) {
        fun w(path: Path): Handle = Handle(fileSystem.openReadOnly(path))
    }

    class Handle(private val handle: FileHandle) : Closeable {
        fun size(): Long = handle.size()

        fun f(offset: Long): Source = handle.source(offset)

        override fun close() = handle.close()
    }

    companion object {
        @JvmField
        val e: Path = "/".toPath()
    }
}
