// Stand-in for ExoPlayer's Bundleable-style converter: only the members this app calls.
package mediautil

interface Converter {
    fun apply(p0: Any?): Any?
}
