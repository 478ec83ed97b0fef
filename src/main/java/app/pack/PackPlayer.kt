/*
 * Previews packs through one MediaPlayer, either from a local part file or, when that file is
 * missing, by enqueuing a preview fetch with a callback that receives this player. playFile resets
 * the player, records currentName, sets loading and prepares asynchronously; the prepared listener
 * starts playback only while loading is still true, so a pause or stop before preparation finishes
 * cancels the start. The onStart, onFinish, onStop, onError and onCompletion lambdas are hooks
 * that are swapped on each play, and setListeners routes both completion and the error hook to a
 * single function.
 */
package app.pack

import android.media.AudioAttributes
import android.media.AudioTrack
import android.media.MediaPlayer
import android.os.Bundle
import androidx.work.s_2
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.PackContext
import io.bidmachine.h1_2
import services.AppServices
import java.util.concurrent.locks.ReentrantLock

class PackPlayer {
    val player = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }

    var previousName: String? = null

    /** Set when a screen resumes the preview. */
    var resumed = false

    /**
     * Built on first access; isActive touches it, so calling isActive, playFile or an untagged
     * stop creates it.
     */
    private val audioTrack = lazy { AudioTrack.Builder().build() }
    var currentName: String? = null

    var onStart: PackPlayer.() -> Unit = {}
    var onStop: PackPlayer.() -> Unit = {}
    private var onFinish: PackPlayer.() -> Unit = {}
    private var onError: PackPlayer.() -> Unit = { audioTrack.value.stop() }
    private var onCompletion: (PackPlayer.() -> Unit) = {}

    init {
        player.setOnCompletionListener {
            onFinish()
            onCompletion()
        }
        ReentrantLock()
    }

    var loading = false
    private var tagMatches : Boolean = false

    fun isActive(): Boolean {
        return player.isPlaying || audioTrack.value.playState == AudioTrack.PLAYSTATE_PLAYING
    }

    fun pause() {
        // Clearing loading first stops a pending prepare from starting playback.
        loading = false
        if (player.isPlaying) {
            onFinish()
            player.pause()
        }
        if (currentName != null) {
            // The name moves to previousName only when something was current, so a second pause
            // keeps the earlier value.
            previousName = currentName
            currentName = null
        }
    }

    // Remembers whether the given tag belongs to the current pack, so the next stop() is skipped.
    fun setTag(tag: String){
        tagMatches = currentName == tag
    }

    fun play(
        pack: PackContext,
        looping: Boolean = false,
        onStartAction: PackPlayer.() -> Unit = {}
    ) {
        val name = pack.name

        ZenroTro.appContext.apply {
            val analytics = AppServices.analytics()
            val params = Bundle()
            h1_2.H(params, pack)
            analytics.logEventNamed(params, "pack_preview_started")
        }
        // A cached part file plays directly; otherwise currentName is set before the fetch, so
        // stop and setTag see the pending pack.
        if (pack.getPartFile().exists()) {
            playFile(pack.getPartFile().absolutePath, name, looping, onStartAction)
        } else {
            try {
                setListeners {}
                onFinish = {}
                onStop = {}

                val packApi = AppServices.api().service

                currentName = name

                val callback = s_2()
                callback.b = pack
                callback.c = this
                callback.a = looping
                callback.d = onStartAction
                packApi.fetchPreview(name).enqueue(callback)
            } catch (e: Exception) {
                player.reset()
                e.printStackTrace()
            }
        }
    }

    fun playFile(
        path: String,
        name: String,
        looping: Boolean = false,
        onStart: PackPlayer.() -> Unit = {}
    ) {
        try {
            if (isActive()) {
                stop()
            }
            player.reset()
            this.onStart = onStart
            setListeners {}
            onFinish = {}
            onStop = {}
            loading = true
            currentName = name
            player.isLooping = looping
            player.setDataSource(path)
            player.setOnPreparedListener {
                if (loading) {
                    onStart()
                    player.start()
                }
            }
            player.prepareAsync()
        } catch (e: Exception) {
            loading = false
            currentName = null
            player.isLooping = false
            e.printStackTrace()
        }
    }

    fun setListeners(function: PackPlayer.() -> Unit) {
        onCompletion = { function() }
        // Replaces the player's completion listener from init, so after this call onFinish no
        // longer runs on completion.
        onCompletion.let { player.setOnCompletionListener { onCompletion() } }
        onError = { function() }
    }

    fun stop() {
        // A matching setTag consumes exactly one stop call: the flag is cleared and playback is
        // left untouched.
        if (!tagMatches) {
            if (isActive()) {
                onError()
            }
            loading = false
                player.apply {
                    // Stop and reset happen only while playing, so a player that is still
                    // preparing keeps its data source; setting loading to false is what keeps it
                    // from starting.
                    if (isPlaying) {
                        stop()
                        reset()
                    }
                }
            currentName = null
        } else {
            tagMatches = false
        }
    }

}
