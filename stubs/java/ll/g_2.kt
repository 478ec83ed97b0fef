// Stand-in for okio's ResourceFileSystem path filter (renamed by R8): class files are left out.
package ll

import okio.Path

object g_2 {
    @JvmStatic
    fun j(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
