// Stand-in for Compose UI's Alignment defaults: only the members this app calls.
package uilayout

object Alignments {
    @JvmField
    val boxDefault: Any = "TopStart"
}
