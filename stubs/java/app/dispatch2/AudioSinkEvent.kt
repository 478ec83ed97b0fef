// Stand-in for an ExoPlayer audio sink event payload passed on to the audio renderer's event dispatcher.
package app.dispatch2

class AudioSinkEvent
