// Stand-in for okio's Path factory (renamed by R8): a File as an okio Path.
package m3

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object a_2 {
    @JvmStatic
    fun o(file: File): Path = file.toOkioPath()
}
