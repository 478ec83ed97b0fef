/*
 * Named, ordered collection of packs whose equality and hash depend on the name alone. Packs live
 * in a LinkedHashList that is also looked up by pack name. Inserts skip names already present, and
 * the default order puts future packs first and newer dates next.
 */
package com.calnebex.zenrotro.ext

import com.calnebex.core.changer.OnChangerHashSet
import com.calnebex.zenrotro.data.LinkedHashList

open class Style(
    override val name: String,
    val packs: LinkedHashList<PackContext>
        = LinkedHashList()
): INamedObject {
    var isTutorial = false

    open val comparator: Comparator<PackContext>
        = compareByDescending<PackContext> { it.isFuture() }
        .thenByDescending { it.date?.time }

    val onChanged = OnChangerHashSet()

    open fun sortAtComparator() {
        packs.sortWith(comparator)
    }

    override fun equals(other: Any?): Boolean
        = other is Style && name == other.name

    fun findAtName(packName: String) = packs[packName]

    override fun hashCode(): Int = name.hashCode()

    fun indexAtName(packName: String) = packs.indexOf(findAtName(packName))

    open fun insertPack(index: Int, pack: PackContext): Boolean {
        if (!packs.contains(pack.name)) {
            // Any index at or past the end appends, which is how addPack uses Int.MAX_VALUE.
            if (index < packs.size) packs.add(index, pack)
            else packs.add(pack)

            return true
        }

        return false
    }

    fun addPack(pack: PackContext) = insertPack(Int.MAX_VALUE, pack)

    fun removePack(pack: PackContext): Boolean = packs.remove(pack)

    fun isEmpty() = packs.isEmpty()

    fun isNotEmpty() = !isEmpty()

    override fun toString(): String = name
}
