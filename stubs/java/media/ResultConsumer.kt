// Stand-in for ExoPlayer's Consumer of parse results: only the members this app calls.
package media

fun interface ResultConsumer {
    fun accept(value: Any?)
}
