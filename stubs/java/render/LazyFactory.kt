// Stand-in for the Moloco ad renderer's web-view renderer composable: with no composition it draws nothing.
package render

object LazyFactory {
    @JvmStatic
    fun Render(renderer: Any?, modifier: Any?, composer: Any?) {
    }
}
