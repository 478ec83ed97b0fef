package pattern.cell

/**
 * The four part steps of a cell. single: at least one part is set; joined: only the first part
 * is set, so the cell reads as one long step.
 */
class CellFlags {
    var parts = BooleanArray(4)

    val single: Boolean
        get() = parts.any { it }

    val joined: Boolean
        get() = parts[0] && (1 until parts.size).none { parts[it] }
}
