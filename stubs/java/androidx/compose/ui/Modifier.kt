// Stand-in for Compose UI's Modifier type (Compose is not on this build).
package androidx.compose.ui

interface Modifier
