/*
 * Plays audio two ways: a MediaPlayer for file paths, and a lazily built AudioTrack that
 * playStream feeds with PCM decoded from an InputStream. playStream blocks its caller until the
 * stream ends, so pause or stop must clear isStreamPlaying from elsewhere, which makes the loop
 * fade out and finish. isStaticPlaying gates the async prepare of play in the same way. The five
 * on*Action lambdas are replaced through the setters, and play resets them all. tag names the
 * current sound, and pauseTag carries it across pause and resume.
 */
package com.calnebex.core

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.os.Build
import com.calnebex.core.ext.AudioConverter
import java.io.InputStream
import java.util.concurrent.locks.ReentrantLock

open class Sound {
    val soundPlayer: MediaPlayer = MediaPlayer()
    /**
     * Holds tag while paused. resume puts it back only if no new tag was set meanwhile.
     */
    private var pauseTag: String? = null
    private var isStaticPlaying = false
    private var isStreamPlaying = false
    /**
     * Keeps a second playStream call waiting until the running one releases the lock.
     */
    private val bufferLock = ReentrantLock()

    /**
     * Built on first use. The pre-23 buffer of 88200 bytes holds half a second: 44100 Hz × 2
     * channels × 2 bytes = 176400 bytes per second.
     */
    val audioTrack: AudioTrack by lazy {
        if (Build.VERSION.SDK_INT < 23){
            AudioTrack(
                AudioManager.STREAM_MUSIC,
                44100,
                AudioFormat.CHANNEL_OUT_FRONT_LEFT or AudioFormat.CHANNEL_OUT_FRONT_RIGHT,
                AudioFormat.ENCODING_PCM_16BIT,
                88200,
                AudioTrack.MODE_STREAM
            )
        } else {
            AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(44100)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_FRONT_LEFT or AudioFormat.CHANNEL_OUT_FRONT_RIGHT)
                        .build()
                )
                .build()
        }
    }

    var tag: String? = null

    var onStartAction: (Sound) -> Unit = {}
    var onResumeAction: (Sound) -> Unit = {}
    var onPauseAction: (Sound) -> Unit = {}
    var onCompleteAction: (Sound) -> Unit = {}
    var onStopAction: (Sound) -> Unit = {}


    init {
        soundPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        // Until setCompletionAction replaces the listener, a finished MediaPlayer runs this stop
        // action.
        onStopAction = {
            isLooping = false
            tag = null
        }
        soundPlayer.setOnCompletionListener { onStopAction(this) }
    }

    private fun isAudioTrackPlaying(): Boolean {
        return audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING
    }

    /**
     * Delegates only to the MediaPlayer. playStream never reads it.
     */
    var isLooping: Boolean
        get() = soundPlayer.isLooping
        set(looping) {
            soundPlayer.isLooping = looping
        }

    val currentPosition: Int
        get() {
            return soundPlayer.currentPosition
        }

    val duration: Int
        get() {
            return soundPlayer.duration
        }

    val isPlaying: Boolean
        get() {
            // Covers both backends, so play calls stop even when only a stream runs.
            return soundPlayer.isPlaying || isAudioTrackPlaying()
        }

    fun pause() {
        isStreamPlaying = false
        isStaticPlaying = false

        if (soundPlayer.isPlaying) {
            onPauseAction(this)
            soundPlayer.pause()
        }

        // tag reads null while paused.
        if (tag != null) {
            pauseTag = tag
            tag = null
        }
    }

    fun play(
        path: String,
        tag: String? = null,
        isLooping: Boolean = false,
        onStart: (Sound) -> Unit = {}
    ) {
        try {
            if (isPlaying) stop()

            // reset returns the player to the idle state that setDataSource requires.
            soundPlayer.reset()

            // Every play resets all callbacks, so custom handlers must be set after calling it.
            setStartAction(onStart)
            setCompletionWithStopAction {}
            setPauseAction {}
            setResumeAction {}

            isStaticPlaying = true
            this.tag = tag

            this.isLooping = isLooping

            soundPlayer.setDataSource(path)
            // If pause or stop clears isStaticPlaying before preparation ends, the sound never
            // starts.
            soundPlayer.setOnPreparedListener { mp ->
                if (isStaticPlaying) {
                    mp.start()
                    onStartAction.invoke(this)
                }
            }
            soundPlayer.prepareAsync()
        } catch (e: Exception) {
            // Failures such as a bad path are only printed, and state is cleared.
            isStaticPlaying = false
            this.tag = null
            this.isLooping = false
            e.printStackTrace()
        }
    }

    fun playStream(
        pack: String? = null,
        inputStream: InputStream,
        mp3Converter: AudioConverter,
        targetSize: Long? = null,
        onStart: (Sound) -> Unit = {}
    ) {
        bufferLock.lock()
        try {
            if (isAudioTrackPlaying()) audioTrack.stop()

            // Reads 2048 input bytes at a time. Decoded output goes into up to 16384 shorts.
            val pcmBuffer = ByteArray(2048)
            val pcmShortBuffer = ShortArray(16384)

            audioTrack.play()

            onStart(this)
            isStreamPlaying = true

            var fadeOutFactor = 1.0f
            var totalBytesRead = 0L

            // Runs while input remains or fewer than targetSize bytes were read, and ends once the
            // fade reaches zero.
            do {
                val bytesRead = inputStream.read(pcmBuffer)

                // At end of stream read returns -1. Clamping it to 0 still lets the decoder drain
                // its buffered frames.
                var length = if (bytesRead > 0) bytesRead else 0

                totalBytesRead += length

                // Pulls decoded output until none is left. After the first call, length is 0, so
                // no input is fed twice.
                do {
                    val shortsRead = mp3Converter.decode(
                        pcmBuffer,
                        length,
                        pcmShortBuffer,
                        pcmShortBuffer.size
                    )

                    // The fade multiplies its factor by 0.9985 for each stereo frame until it
                    // drops below 0.0001. That takes about 6136 frames, roughly 0.14 s at 44100
                    // Hz.
                    if (!isStreamPlaying) {
                        // With no decoded output there is nothing to fade, so both loops end at
                        // once.
                        if (shortsRead <= 0) {
                            fadeOutFactor = 0f
                        }

                        var i = 0
                        while (i < shortsRead) {

                            if (fadeOutFactor > 0.0001f) {
                                fadeOutFactor *= 0.9985f
                            } else {
                                fadeOutFactor = 0f
                            }

                            pcmShortBuffer[i] = (pcmShortBuffer[i].toInt() * fadeOutFactor).toInt()
                                .toShort()

                            pcmShortBuffer[i + 1] =
                                (pcmShortBuffer[i + 1].toInt() * fadeOutFactor).toInt()
                                    .toShort() // Right канал
                            i += 2
                        }

                    }

                    // In stream mode this blocking write paces the loop to playback speed.
                    audioTrack.write(pcmShortBuffer, 0, shortsRead)

                    length = 0
                } while (shortsRead > 0 && fadeOutFactor > 0f)

            } while (((targetSize != null && targetSize > 0 && totalBytesRead < targetSize) || bytesRead > -1) && (fadeOutFactor > 0f))

            if (isAudioTrackPlaying()) {
                audioTrack.stop()
                // Completion fires only if the tag still matches pack, so a stream whose tag was
                // changed or paused ends silently.
                if (tag == pack) {
                    onCompleteAction(this)
                    tag = null
                    isStreamPlaying = false
                }
                bufferLock.unlock()
            }

        } catch (e: Exception) {
            // Stops output, discards queued audio, clears state and releases the lock.
            e.printStackTrace()
            isStreamPlaying = false
            audioTrack.pause()
            audioTrack.flush()
            tag = null
            this.isLooping = false
            bufferLock.unlock()
        }
    }

    /**
     * Only the MediaPlayer restarts. Setting isStreamPlaying does not revive a stream that has
     * already faded out.
     */
    fun resume() {
        isStreamPlaying = true
        isStaticPlaying = true

        if (!soundPlayer.isPlaying) {
            if (tag == null) tag = pauseTag
            onResumeAction(this)
            soundPlayer.start()
        }
    }

    /**
     * For example, 0.25 of a 200000 ms track seeks to 50000 ms. Values outside 0..1, or a player
     * that is not playing, are ignored.
     */
    fun seekToPosition(percent: Float) {
        if (percent in 0f..1f) {
            if (soundPlayer.isPlaying) soundPlayer.seekTo((percent * soundPlayer.duration).toInt())
        }
    }

    /**
     * After the caller's action runs, flags, looping and tag are cleared. This also replaces the
     * listener installed in init.
     */
    fun setCompletionAction(action: (Sound) -> Unit) {
        onCompleteAction = {
            action(this)
            isStreamPlaying = false
            isStaticPlaying = false
            isLooping = false
            tag = null
        }
        soundPlayer.setOnCompletionListener { onCompleteAction(this) }
    }

    fun setCompletionWithStopAction(action: (Sound) -> Unit) {
        setCompletionAction(action)
        setStopAction(action)
    }

    fun setPauseAction(action: (Sound) -> Unit) {
        onPauseAction = action
    }

    fun setResumeAction(action: (Sound) -> Unit) {
        onResumeAction = action
    }

    fun setStartAction(action: (Sound) -> Unit) {
        onStartAction = action
    }

    fun setStopAction(action: (Sound) -> Unit) {
        // Looping and tag are always cleared after the action.
        onStopAction = {
            action(it)
            isLooping = false
            tag = null
        }
    }

    open fun stop() {
        // The stop action fires only if either backend is playing. The player is stopped and reset
        // only if it was playing.
        if (isPlaying) onStopAction(this)

        isStaticPlaying = false
        isStreamPlaying = false

        if (soundPlayer.isPlaying) {
            soundPlayer.stop()
            soundPlayer.reset()
        }
        tag = null
    }
}
