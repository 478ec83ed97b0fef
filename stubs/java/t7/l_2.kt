// Stand-in for the Moloco SDK's cached-file check (renamed by R8): a cached media file counts when it has content.
package t7

import java.io.File

object l_2 {
    @JvmStatic
    fun K(file: File): Boolean = file.isFile && file.length() > 0L
}
