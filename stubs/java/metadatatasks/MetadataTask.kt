// Stand-in for Crashlytics' metadata disk write: the stand-in keeps no crash files, so it writes nothing.
package metadatatasks

class MetadataTask(@JvmField val metadata: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
