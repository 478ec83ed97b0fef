// Stand-in for ExoPlayer's VideoRendererEventListener with its EventDispatcher.
package com.google.android.exoplayer2.video

import android.os.Handler

/**
 * Empty helpers; ExoPlayer's dispatcher calls the listener on the handler.
 */
interface VideoRendererEventListener {
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: Any?) {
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
