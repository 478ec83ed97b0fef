// Stand-in for kotlinx.serialization's JsonNames annotation: only the members this app calls.
package jsonformat

@Target(AnnotationTarget.PROPERTY)
annotation class SuggestedNames(vararg val names: String)
