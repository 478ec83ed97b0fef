// Stand-in for ExoPlayer's track group array: only the members this app calls.
package loading

open class TrackGroupList(groups: Array<out Any?>) {
    private val groups = groups.copyOf()

    @JvmField
    val length: Int = groups.size

    fun get(index: Int): Any? = groups[index]
}
