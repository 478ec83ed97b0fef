// Stand-in for Guava's list multimap backed by a given map: only the members this app calls.
package multimap

class KeyedListStore(val map: MutableMap<Any?, Any?>) {
    var listSupplier: ListSupplier? = null
}
