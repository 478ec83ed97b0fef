// Stand-in for ExoPlayer's DefaultAudioSink: only the members this app calls.
package com.google.android.exoplayer2.audio

import android.media.AudioTrack
import com.google.android.exoplayer2.util.ConditionVariable

class DefaultAudioSink(@JvmField val builder: Any?) {
    companion object {
        /** Releases the track, then opens the condition variable waiting for it. */
        @JvmStatic
        fun a(track: AudioTrack?, releasedCondition: ConditionVariable?) {
            try {
                track?.flush()
                track?.release()
            } finally {
                releasedCondition?.open()
            }
        }
    }
}
