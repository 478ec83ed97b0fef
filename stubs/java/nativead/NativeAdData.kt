// Stand-in for the native ad's data: only the members this app calls.
package nativead

class NativeAdData(@JvmField val mainImage: Any?, private val video: Boolean) {
    fun hasVideo(): Boolean = video
}
