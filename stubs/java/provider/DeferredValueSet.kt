// Stand-in for Firebase components' LazySet: only the members this app calls.
package provider

class DeferredValueSet {
    val values: MutableSet<Any?>? = HashSet()
    val pending: MutableSet<Any?> = HashSet()
}
