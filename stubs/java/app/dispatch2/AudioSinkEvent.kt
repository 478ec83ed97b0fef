// Stand-in for an ExoPlayer audio sink event payload: the same stand-in under the name these callers use.
package app.dispatch2

typealias AudioSinkEvent = audio.RendererEvent
