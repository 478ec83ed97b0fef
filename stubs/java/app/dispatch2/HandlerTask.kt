// Stand-in for ExoPlayer's posted audio-event runnable: the same stand-in under the name these callers use.
package app.dispatch2

typealias HandlerTask = audio.DispatchTask
