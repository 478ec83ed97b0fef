/*
 * Tracks playback of the pattern open in the editor and reports its progress and state to the play
 * button. isPatternPlaying matches currentPattern against two sources: the native playable pattern
 * at the current pad, and the adapter's selection target. getProgress reads one of three native
 * offsets depending on which mode is active. setPlayState pushes a state to the native player,
 * pauses the adapter when starting, and points the animator at stopRule. playButton and
 * mainAdapter are lateinit and must be assigned before any method runs.
 */
package app.playback

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.components.buttons.PlayableButton
import com.calnebex.zenrotro.ext.AudioPlayer
import app.layout.ScrollPhysics
import app.pack2.PatternRow
import states.PlayState
import ranges.clamp
import app.project.ProjectRepository
import tooltip.ValueProvider

class PlayController {

    lateinit var playButton: PlayableButton
    lateinit var mainAdapter: MainAdapter

    val playbackAnimator = ScrollPhysics().apply {
        samples = FloatArray(2)
        enabled = true
        listeners = mutableListOf()
        smoothing = 5f
    }
    val stopRule = ValueProvider(this, 17)
    /**
     * Last clamped progress; returned unchanged while no pattern is playing, so the display holds
     * its last value.
     */
    var cachedProgress = 0f
    var currentPattern: PatternRow? = null
    val playingState = n0_2(false)

    fun getProgress(): Float {
        val adapter = mainAdapter
        val state = MainActivity.audioPlayer
        if (isPatternPlaying() && state != null) {
            val localProgress = if (state.readPadPatternState() != PlayState.STOPPED) {
                AudioPlayer.readPadPlayableOffset(state.handle)
            } else if (adapter.isPlaying()) {
                AudioPlayer.readChoicePlayableOffset(state.handle)
            } else {
                // Uses the fractional part of offset × 64, e.g. offset 0.51 gives 32.64 and
                // progress 0.64.
                AudioPlayer.readPlayableOffset(state.handle) * 64 % 1f
            }
            cachedProgress = localProgress.clamp(0f, 1f)
        }
        return cachedProgress
    }

    /**
     * First route: the native playable pattern runs, the adapter's selection is off, and the pad
     * under the play head (offset × padsPerGroup) encodes this slot as -(slot + 2). Second route:
     * the pad pattern is stopped and the adapter's selection sits on this row with a target
     * resolving to this pattern. Any running pad pattern counts as playing.
     */
    fun isPatternPlaying(): Boolean {
        val pattern = currentPattern
        val adapter = mainAdapter
        val state = MainActivity.audioPlayer

        if (state != null && AudioPlayer.readPlayablePatternState(state.handle) && !adapter.isPlaying() && pattern != null) {
            val project = MainActivity.project
            if (project != null) {
                val localTrack = project.pads[pattern.trackIndex]
                val scale = ProjectRepository.padsPerGroup()
                val position = (AudioPlayer.readPlayableOffset(MainActivity.audioPlayer!!.handle) * scale).toInt()
                if (-(localTrack[position].index + 2) == pattern.slotIndex) {
                    return true
                }
            }
        }

        if ((MainActivity.audioPlayer?.readPadPatternState() ?: PlayState.STOPPED) == PlayState.STOPPED) {
            val current = currentPattern
            if (adapter.isPlaying() && current != null) {
                val row = current.trackIndex
                // A target step of -1 or below marks a pattern, and -(step + 1) recovers the
                // findPattern argument, e.g. step -3 gives 2.
                if (adapter.trackIndex == row && -(adapter.getTargetStep() + 1) >= 0) {
                    val project = MainActivity.project
                    if (project != null) {
                        val clock = project.clocks[row].findPattern(-(adapter.getTargetStep() + 1))
                        if (clock != null && current.slotIndex == clock.patternIndex) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        return true
    }

    /**
     * Sends the state by ordinal, with the pattern's track and slot, and stops and pauses the
     * adapter when starting. The button then shows the state read back from the player rather than
     * the requested value.
     */
    fun setPlayState(value: PlayState) {
        val pattern = currentPattern
        if (pattern != null) {
            val adapter = mainAdapter
            val state = MainActivity.audioPlayer
            if (state != null) {
                AudioPlayer.setPadPattern(value.ordinal, pattern.trackIndex, pattern.slotIndex, state.handle)
            }
            if (value != PlayState.STOPPED) {
                adapter.setPlaying(false)
                adapter.pause()
            }
        }
        // On start the animator leaves position mode and follows stopRule; the check skips
        // reinstalling a provider that is already set.
        if (value != PlayState.STOPPED && playbackAnimator.targetProvider != stopRule) {
            playbackAnimator.positionMode = false
            playbackAnimator.targetProvider = stopRule as () -> Number
        }
        val button = playButton
        val resolved = MainActivity.audioPlayer?.readPadPatternState() ?: PlayState.STOPPED
        button.value = resolved
    }
}
