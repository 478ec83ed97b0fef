package app.task

import android.content.Context
import android.media.AudioManager
import app.util2.UiHelpers
import com.moloco.sdk.internal.a_2

/**
 * Background step needing a context. Kind 2 fetches the audio manager into
 * [UiHelpers.audioManager] and then releases the waiting latch.
 */
class ContextTask(val kind: Int, private val context: Context?, private val latch: a_2) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                UiHelpers.audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                latch.f()
            }
        }
    }
}
