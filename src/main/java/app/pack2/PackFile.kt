/*
 * A BaseFile under a parent folder with a lazily built file value.
 */
package app.pack2

import packs.BaseFile
import java.io.File

class PackFile(parent: File?, child: String) : BaseFile(parent, child) {

    val file = lazy(androidx.activity.d_2(this, 27))
}
