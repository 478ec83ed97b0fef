package app.dispatch3

import com.calnebex.zenrotro.ext.Project

/**
 * The pattern cycle of one track: of its first [slotCount] pattern slots, those that hold content
 * and the first empty one (the next own pattern to make), in slot order. Pads and the player
 * address them by position in that list, plainly (0, 1, ...) or encoded the way pads store
 * patterns, as -(position + 2).
 */
class TrackClock(private val project: Project, private val trackIndex: Int, private val slotCount: Int) {

    /** A found pattern: its slot on the track and the encoded index pads store for it. */
    class Entry(val patternIndex: Int, val hiddenIndex: Int)

    private fun filledSlots() = project.patterns[trackIndex].take(slotCount).filter { !it.isPatternEmpty }

    private fun cycle() = project.patterns[trackIndex].take(slotCount).let { slots ->
        val firstEmpty = slots.firstOrNull { it.isPatternEmpty }
        slots.filter { !it.isPatternEmpty || it === firstEmpty }
    }

    /** The pattern at [index] (plain or encoded), or null when the cycle is shorter. */
    fun findPattern(index: Int): Entry? {
        val position = if (index < -1) -(index + 2) else index
        val pattern = cycle().getOrNull(position) ?: return null
        return Entry(pattern.slotIndex, pattern.hiddenSlotIndex)
    }

    /** How many of the cycle's patterns hold content. */
    fun stepCount(): Int = filledSlots().size
}
