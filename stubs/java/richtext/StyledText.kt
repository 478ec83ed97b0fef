// Stand-in for Compose UI's AnnotatedString type.
package richtext

abstract class StyledText : CharSequence
