package app.ui

import androidx.recyclerview.widget.DiffUtil
import app.pack.PackGroup
import app.packs.ui.RecyclerAdapter as PackGroupAdapter
import com.calnebex.zenrotro.ext.PackContext
import java.util.LinkedList

// In mode 1 the adapter supplies the old items and the linked list the new ones.
class PackDiffCallback private constructor(val newPacks: Any?, val oldPacks: LinkedList<*>?, val mode: Int): DiffUtil.Callback() {

    /**
     * Mode 0 compares an old and a new pack list by name. A null new list counts as empty; a null
     * old one as the 100 empty places PackListAdapter shows while it has no list.
     */
    constructor(newPacks: List<PackContext?>?, oldPacks: LinkedList<PackContext?>?): this(newPacks, oldPacks, 0)
    constructor(newPacks: PackGroupAdapter, oldPacks: LinkedList<out PackGroup?>?): this(newPacks, oldPacks, 1)


    /**
     * Items match when names are equal. Two null names also match.
     */
    override fun areItemsTheSame(i: Int, i2: Int): Boolean = when(mode) {
        0 -> {
            val a = (oldPacks?.get(i) as PackContext?)?.name
            val b = (newPacks as List<PackContext?>?)?.get(i2)?.name
            a == b
        }
        else -> {
            val a = (newPacks as PackGroupAdapter).groups.getOrNull(i)?.name
            val b = (oldPacks!!.get(i2) as PackGroup).name
            a == b
        }
    }

    /**
     * Matching names count as unchanged contents, so other edits to a pack with the same name
     * trigger no rebind.
     */
    override fun areContentsTheSame(i: Int, i2: Int): Boolean = areItemsTheSame(i,i2)

    /**
     * In mode 1 the old size is one less than the adapter's itemCount. For example, 5 items give
     * 4.
     */
    override fun getOldListSize() = when(mode) {
        0 -> oldPacks?.size ?: 100
        else -> (newPacks as PackGroupAdapter).itemCount - 1
    }

    override fun getNewListSize() = when(mode) {
        0 -> (newPacks as List<PackContext?>?)?.size ?: 0
        else -> oldPacks!!.size
    }
}
