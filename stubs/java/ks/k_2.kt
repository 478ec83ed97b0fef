// Stand-in for kotlin's SetBuilder (renamed by R8): a set backed by the map a.
package ks

class k_2<E> : AbstractMutableSet<E>() {
    @JvmField
    val a = LinkedHashMap<E, Boolean>()

    override val size: Int
        get() = a.size

    override fun add(element: E): Boolean = a.put(element, true) == null

    override fun iterator(): MutableIterator<E> = a.keys.iterator()
}
