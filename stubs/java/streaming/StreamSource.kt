// Stand-in for ExoPlayer's media source handed to a loader: only the members this app calls.
package streaming

class StreamSource
