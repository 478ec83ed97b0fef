// Stand-in for ExoPlayer's HLS sample stream wrapper as seen by its callback: only the members this app calls.
package source

class SourceLoader
