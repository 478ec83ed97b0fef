// Stand-in for Compose UI's ComposeUiNode constructor and setters: only the members this app calls.
package uinode

object NodeSetters {
    @JvmField
    val factory: () -> Any? = { null }

    @JvmField
    val setMeasurePolicy: (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val setDensity: (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val setLayoutDirection: (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val setViewConfiguration: (Any?, Any?) -> Unit = { _, _ -> }
}
