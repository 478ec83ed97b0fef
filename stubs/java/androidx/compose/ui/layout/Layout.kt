// Stand-in for Compose UI's Layout composable: with no composition it only runs the content.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

fun Layout(content: () -> Unit, modifier: Modifier, measurePolicy: Any) {
    content()
}
