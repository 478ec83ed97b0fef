// Stand-in for a library's value holder: only the members this app calls.
package holder

class ValueHolder(@JvmField var value: Any?)
