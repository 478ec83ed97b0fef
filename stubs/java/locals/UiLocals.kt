// Stand-in for Compose UI's composition locals keys: only the members this app calls.
package locals

object UiLocals {
    @JvmField
    val density: Any = "LocalDensity"

    @JvmField
    val layoutDirection: Any = "LocalLayoutDirection"

    @JvmField
    val viewConfiguration: Any = "LocalViewConfiguration"
}
