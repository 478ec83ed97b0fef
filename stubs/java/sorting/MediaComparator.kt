// Stand-in for an ad SDK's media candidate comparator: only the members this app calls.
package sorting

open class MediaComparator(@JvmField val picker: Any?, @JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = 0
}
