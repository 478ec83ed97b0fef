// Stand-in for Jetpack Compose's remember {}: without a composition there is nothing to keep, so it computes the value.
package androidx.compose.runtime

inline fun <T> remember(calculation: () -> T): T = calculation()
