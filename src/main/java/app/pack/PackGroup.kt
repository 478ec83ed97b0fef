/*
 * Keeps a named group of packs whose order and active count are recomputed together: refresh sorts
 * the list with the group's comparator, counts the packs whose checkExpired() returns true, and
 * fires onChange only when that count differs. getActiveIndex, getCurrentPack and getPackAt read
 * positions relative to activeCount, so their results reflect the last refresh. Equality and
 * hashing use only the name.
 */
package app.pack

import app.pack2.Pack2
import app.pack2.PackPurchaseType
import listeners.ActionList
import com.calnebex.zenrotro.ext.PackContext
import java.util.Comparator

open class PackGroup(private val owner: PacksList, final override val name: String) : Pack2 {

    val packs = PackList<PackContext>()

    /** Set on the style groups of the built-in packs. */
    var isDefault = false

    final override fun equals(other: Any?): Boolean {
        return other is PackGroup && name == other.name
    }

    final override fun hashCode(): Int {
        return name.hashCode()
    }

    final override fun toString(): String {
        return name
    }

    val onChange = ActionList()

    open fun getComparator(): Comparator<PackContext> = comparator

    /**
     * Liked first, then paid, then the later release date.
     */
    private val comparator: Comparator<PackContext> =
        compareByDescending<PackContext> { it.isFavorite }
            .thenByDescending { it.paidType == PackPurchaseType.PAID }
            .thenByDescending { it.expiryDate }

    var changed = false

    /**
     * Clamps at zero: activeCount 3 gives index 2, and activeCount 0 gives 0.
     */
    open fun getActiveIndex() = activeCount.let { if (it > 0) it - 1 else it }

    // Skips back one position when the last active pack is the default style's first pack.
    fun getCurrentPack(): PackContext? {
        val nesCurrent = activeCount - 1
        val current = if (nesCurrent >= 0) packs.getOrNull(nesCurrent) as PackContext? else null
        // Example: with activeCount 3, this returns packs[2] when packs[2] equals the default
        // style's first pack, and packs[3] otherwise; getOrNull yields null past the end.
        return packs.getOrNull(if (current == owner.defaultStyle.getPackAt(0) && activeCount > 0)
                activeCount -1
        else
            activeCount) as PackContext?
    }

    fun getPackAt(i: Int): PackContext? {
        return packs.getOrNull(getActiveIndex() + i) as PackContext?
    }

    /**
     * Returns true and inserts only when no pack with this name is indexed; an index at or past
     * the end appends instead.
     */
    fun insertPack(i: Int, pack: PackContext): Boolean {
        val name = pack.name
        return !packs.packsByName.containsKey(name).also {
            if (!it) {
                if (i< packs.size ) packs.insertPack(i, pack)
                else packs.addPack(pack)
            }
        }
    }

    @JvmField
    var activeCount = 0

    init {
        if (packs.isNotEmpty()) {
            refresh()
        }
    }

    fun refresh(): Boolean {
        packs.sortWith(getComparator() as Comparator<Pack2>)
        val activeCount = packs.count { (it as PackContext).checkExpired() }
        if (this.activeCount != activeCount) {
            this.activeCount = activeCount
            onChange.run()
            return true
        }
        return false
    }
}
