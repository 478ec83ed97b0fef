// Stand-in for an ExoPlayer renderer event (e.g. decoder counters): only the members this app calls.
package audio

class RendererEvent
