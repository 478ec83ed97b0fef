// Stand-in for RecyclerView's ListUpdateCallback under its shrunk name: a inserted, f changed, c removed, k moved.
package androidx.recyclerview.widget

interface l0_2 : ListUpdateCallback {
    fun a(i: Int, count: Int)
    fun f(i: Int, count: Int)
    fun c(i: Int, count: Int)
    fun k(i: Int, j: Int)

    override fun onInserted(position: Int, count: Int) = a(position, count)
    override fun onChanged(position: Int, count: Int, payload: Any?) = f(position, count)
    override fun onRemoved(position: Int, count: Int) = c(position, count)
    override fun onMoved(fromPosition: Int, toPosition: Int) = k(fromPosition, toPosition)
}
