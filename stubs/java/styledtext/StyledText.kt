// Stand-in for Compose UI's AnnotatedString: only the members this app calls.
package styledtext

class StyledText(
    val text: String,
    val spanStyles: List<StyledRange<SpanStyleData>> = emptyList(),
    val annotations: List<StyledRange<out Any?>> = emptyList(),
)
