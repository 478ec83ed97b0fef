// Stand-in for Compose UI's LayoutCoordinates: only the members this app calls.
package androidx.compose.ui.layout

interface LayoutCoordinates
