// Stand-in for Compose UI's modifier materializer: with no composition the content it gives does nothing.
package materializer

object Materializers {
    @JvmStatic
    fun materialize(modifier: Any?): (Any?, Any?, Int) -> Unit = { _, _, _ -> }
}
