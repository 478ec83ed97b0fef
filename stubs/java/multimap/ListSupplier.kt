// Stand-in for Guava's ArrayList value supplier: only the members this app calls.
package multimap

class ListSupplier {
    fun get(): MutableList<Any?> = ArrayList()
}
