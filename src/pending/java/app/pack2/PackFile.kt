package app.pack2

import java.io.File

class PackFile(parent: File?, child: String) : File(parent, child) {

    /**
     * Kotlin lazy runs the d_2 initializer once, on the first read of file.
     */
    val file = lazy(androidx.activity.d_2(this, 27))
}
