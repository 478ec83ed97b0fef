// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher: the same stand-in under the name these callers use.
package app.dispatch2

typealias AudioEventDispatcher = audio.AudioRendererEvents
