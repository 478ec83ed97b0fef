// Stand-in for AndroidX collection's MutableScatterSet.
package scatter

class ObjectSet<E> : LinkedHashSet<E>()
