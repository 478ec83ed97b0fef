// Stand-in for Compose UI's SemanticsConfiguration: only the members this app calls.
package androidx.compose.ui.semantics

class SemanticsConfiguration {
    /** The values set, by key. */
    @JvmField
    val a: MutableMap<SemanticsPropertyKey<*>, Any?> = LinkedHashMap()
}
