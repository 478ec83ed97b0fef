// Stand-in for ExoPlayer's VideoRendererEventListener with its EventDispatcher.
package com.google.android.exoplayer2.video

interface VideoRendererEventListener {
    class EventDispatcher {
        companion object {
            @JvmStatic
            fun b(dispatcher: EventDispatcher?, error: Exception?) {}

            @JvmStatic
            fun f(dispatcher: EventDispatcher?, videoSize: VideoSize?) {}

            @JvmStatic
            fun j(dispatcher: EventDispatcher?, decoderName: String?) {}
        }
    }
}
