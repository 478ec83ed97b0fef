// Stand-in for ExoPlayer's horizontal-text-in-vertical-context span: only the members this app calls.
package captions

class Background
