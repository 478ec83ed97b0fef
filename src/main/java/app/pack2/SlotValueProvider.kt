package app.pack2

import com.calnebex.zenrotro.ext.Project

/**
 * Reads one stored value of a pad slot from the native project, as the first value of a
 * TrackState property: kind 0 the pattern index, 1 the filter, 2 the volume.
 */
class SlotValueProvider(private val project: Project, private val state: TrackState, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Project.patternIndexAt(state.trackIndex, state.slotIndex, project.nativeHandle)
        1 -> Project.patternFilterAt(state.trackIndex, state.slotIndex, project.nativeHandle)
        else -> Project.patternVolumeAt(state.trackIndex, state.slotIndex, project.nativeHandle)
    }
}
