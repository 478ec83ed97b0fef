// Stand-in for Compose UI's VerbatimTtsAnnotation: only the members this app calls.
package styledtext

class VerbatimAnnotation(val verbatim: String)
