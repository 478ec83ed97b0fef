// Stand-in for ExoPlayer's AudioRendererEventListener with its EventDispatcher.
package com.google.android.exoplayer2.audio

interface AudioRendererEventListener {
    class EventDispatcher {
        companion object {
            /**
             * Empty here; ExoPlayer reports decoder release.
             */
            @JvmStatic
            fun c(dispatcher: EventDispatcher?, decoderName: String?) {}

            @JvmStatic
            fun g(dispatcher: EventDispatcher?, skipSilenceEnabled: Boolean) {}
        }
    }
}
