// Stand-in for Compose UI's TextDecoration: only the members this app calls.
package textstyle

/** mask: 1 underline, 2 line-through. */
class TextDecorationValue(val mask: Int)
