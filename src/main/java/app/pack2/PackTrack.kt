package app.pack2

import app.dispatch3.DispatchFunction
import colors.RowColors
import com.calnebex.zenrotro.ext.PackBase

/**
 * One row (track) of a loaded pack. Its name is read from the native pack on first use.
 */
class PackTrack(val packBase: PackBase, val position: Int) {

    val name: String by lazy { DispatchFunction(11, packBase, this).invoke() as String }

    val index: Int
        get() = position

    /** Lower-case type key ("beat", "fx", ...), which decides how random patterns are made. */
    val typeName: Lazy<String> = lazy { packId().lowercase() }

    /** Names of the row's patterns, one per pattern. */
    val patterns: Array<String> by lazy {
        Array(PackBase.patternsCount(position, packBase.nativeHandle)) {
            PackBase.patternName(position, it, packBase.nativeHandle)
        }
    }

    /** Pads of each pattern, indexed [pattern][pad]. */
    val cells: Array<Array<PackCell>> by lazy {
        Array(patterns.size) { pattern ->
            Array(PackBase.padCount(position, pattern, packBase.nativeHandle)) { PackCell(this, pattern, it) }
        }
    }

    /** The row type (Beat, Bass, ...): the native name, or the default type of its position. */
    fun packId(): String = name.ifEmpty { PackBase.packNames[position] }

    fun displayName(): String = packId()

    /** Colours of the row type, or null for a type without its own colours. */
    fun colors(): RowColors? = PackBase.packInfos[packId()]

    /** A type without its own colours takes those of the default type at this position. */
    fun rowColors(): RowColors = colors() ?: PackBase.packInfos.getValue(PackBase.packNames[position])
}
