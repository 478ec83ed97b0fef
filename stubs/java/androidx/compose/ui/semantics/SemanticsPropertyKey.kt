// Stand-in for Compose UI's SemanticsPropertyKey.
package androidx.compose.ui.semantics

class SemanticsPropertyKey<T>(val name: String)
