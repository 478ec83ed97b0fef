package com.calnebex.zenrotro.ext

import app.core2.TextNormalizer
import app.pack2.TypeEntry
import audio.RenderResult
import states.PlayState
import java.io.File

/**
 * Plays a project with the sounds of a loaded pack on the native engine, and renders it to a file.
 * The player keeps its own native handle; the project and pack must outlive it.
 */
class AudioPlayer(
    @JvmField val project: Project,
    @JvmField val packBase: PackBase
) : NativeObject(create(project.nativeHandle, packBase.nativeHandle)) {

    /** The same handle as nativeHandle, under the name most callers use. */
    val handle: Long
        get() = nativeHandle

    /** Opens the audio output and starts the engine. */
    fun start() = start(nativeHandle)

    /** Prepares the engine for a run of its own (the benchmark); it starts the output the same way. */
    fun initializePlayer() = start(nativeHandle)

    /** Closes the audio output; start opens it again. */
    fun shutdown() = stop(nativeHandle)

    /** Starts or stops playback of the whole song. */
    fun applyPatternState(playing: Boolean) = setPlayablePatternState(nativeHandle, playing)

    /** Moves the song playhead; 0 is the start and 1 the end of the song. */
    fun applyOffset(offset: Float) = setPlayableOffset(nativeHandle, offset)

    /** The state of the single pad pattern preview. */
    fun readPadPatternState(): PlayState = PlayState.entries[getPadPatternState(nativeHandle)]

    /**
     * Renders the song to an mp3 file at path with title as its title tag (UTF-16 bytes). The
     * handler gets (progress, max) while it runs. Null when the engine answers an unknown code.
     */
    fun renderMp3Sample(path: String, handler: IIntIntEventHandler, title: ByteArray): RenderResult? =
        RenderResult.byCode[renderMp3(nativeHandle, path, handler, title)]

    /**
     * Renders the song to file in the given format; onProgress gets the percent done. An mp3 is
     * titled with the file's name.
     */
    fun render(file: File, type: TypeEntry, onProgress: (Int) -> Unit): RenderResult? {
        val handler = IIntIntEventHandler { progress, max ->
            if (max > 0) onProgress(progress * 100 / max)
        }
        return when (type) {
            TypeEntry.MP3 -> renderMp3Sample(
                file.absolutePath,
                handler,
                TextNormalizer.toUtf16Bytes(file.nameWithoutExtension)
            )
            TypeEntry.WAV -> RenderResult.byCode[render(nativeHandle, file.absolutePath, handler)]
        }
    }

    /** Frees the native player after the base logging; the handle must not be used after this. */
    override fun disposeNative() {
        super.disposeNative()
        destroy(nativeHandle)
    }

    companion object {
        /** Writes source to target as an mp3 with title (UTF-16 bytes) as its title tag. */
        @JvmStatic external fun setTitleMp3(source: String, target: String, title: ByteArray)

        /** True while the whole song is playing. */
        @JvmStatic external fun readPlayablePatternState(handle: Long): Boolean

        /** The song playhead, from 0 at the start to 1 at the end. */
        @JvmStatic external fun readPlayableOffset(handle: Long): Float

        /** How far the pad pattern preview has played, from 0 to 1. */
        @JvmStatic external fun readPadPlayableOffset(handle: Long): Float

        /** How far the selection being played has got, from 0 to 1. */
        @JvmStatic external fun readChoicePlayableOffset(handle: Long): Float

        /**
         * Plays (or stops, with PlayState.STOPPED's ordinal) the preview of one pattern of a row.
         * The handle comes last here and first in the native call.
         */
        fun setPadPattern(state: Int, row: Int, pattern: Int, handle: Long) =
            playPadPattern(handle, row, pattern, state)

        /** Loops the steps from start to target of one track; negative targets are patterns. */
        @JvmStatic external fun enableSelection(handle: Long, track: Int, step: Int, target: Int, start: Int)
        @JvmStatic external fun disableSelection(handle: Long)

        /** True while a selection is being played. */
        @JvmStatic external fun checkSelectMode(handle: Long): Boolean

        /** Renders the song to a wav file at path; returns a RenderResult code. */
        @JvmStatic external fun render(handle: Long, path: String, handler: IIntIntEventHandler): Int

        /** Makes a running render stop and answer RenderResult.CANCELED. */
        @JvmStatic external fun cancelPendingRendering(handle: Long)

        /** Drops the sound already queued for output. */
        @JvmStatic external fun clearBuffer(handle: Long)

        /** Drops the queued sound and restarts the output stream. */
        @JvmStatic external fun resetBufferHard(handle: Long)

        @JvmStatic private external fun create(projectHandle: Long, packHandle: Long): Long
        @JvmStatic private external fun destroy(handle: Long)
        @JvmStatic private external fun start(handle: Long)
        @JvmStatic private external fun stop(handle: Long)
        @JvmStatic private external fun setPlayablePatternState(handle: Long, playing: Boolean)
        @JvmStatic private external fun setPlayableOffset(handle: Long, offset: Float)
        @JvmStatic private external fun getPadPatternState(handle: Long): Int
        @JvmStatic private external fun playPadPattern(handle: Long, row: Int, pattern: Int, state: Int)
        @JvmStatic private external fun renderMp3(handle: Long, path: String, handler: IIntIntEventHandler, title: ByteArray): Int
    }
}
