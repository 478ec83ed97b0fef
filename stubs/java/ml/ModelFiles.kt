// Stand-in for the Facebook SDK's ML model file location.
package ml

import java.io.File

object ModelFiles {
    @JvmStatic
    fun getModelDir(): File = File(System.getProperty("java.io.tmpdir"), "facebook_ml").apply { mkdirs() }
}
