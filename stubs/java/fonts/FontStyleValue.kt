// Stand-in for Compose UI's FontStyle: only the members this app calls.
package fonts

class FontStyleValue(val value: Int)
