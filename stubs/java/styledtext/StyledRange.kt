// Stand-in for Compose UI's AnnotatedString.Range: only the members this app calls.
package styledtext

data class StyledRange<T>(val item: T, val start: Int, val end: Int)
