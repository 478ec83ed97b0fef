/*
 * Caches a slot's pattern index, filter and volume, each loaded through a SlotValueProvider keyed
 * 0, 1 or 2, and mirrors every setter to native code. setIndex and setFilter save the project,
 * setVolume does not, and mode classifies the slot from index.
 */
package app.pack2

import delegates.LazyVar
import com.calnebex.zenrotro.ext.Project

class TrackState(private val project: Project, val trackIndex: Int, val slotIndex: Int) {
    private var _index: Int by LazyVar(SlotValueProvider(project, this, 0))
    private var _filter: Int by LazyVar(SlotValueProvider(project, this, 1))
    private var _volume: Float by LazyVar(SlotValueProvider(project, this, 2))

    val mode: CellType
        get() {
            // Index 3 gives Pattern, -1 gives Null and -2 gives Custom.
            return when {
                index > -1 -> CellType.Pattern
                index < -1 -> CellType.Custom
                else -> CellType.Null
            }
        }

    val index: Int
        get() = _index

    fun setIndex(value: Int) {
        _index = value
        Project.writePatternIndex(trackIndex, slotIndex, value, project.nativeHandle)
        // Index -1 also resets volume to 1 and filter to -1; setFilter saves too, so this path
        // saves twice.
        if (value == -1) {
            setVolume(1f); setFilter(-1)
        }
        project.saveProject()
    }

    val volume
        get() = _volume

    fun setFilter(value: Int) {
        _filter = value
        Project.writePatternFilter(trackIndex, slotIndex, value, project.nativeHandle)
        project.saveProject()
    }

    fun setVolume(value: Float) {
        _volume = value
        Project.writePatternVolume(trackIndex, slotIndex, value, project.nativeHandle)
    }

    /**
     * Empties the slot in memory only; Project.reset clears the native side itself.
     */
    fun clearCached() {
        _index = -1
        _volume = 1f
        _filter = -1
    }

}
