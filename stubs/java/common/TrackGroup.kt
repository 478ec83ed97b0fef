// Stand-in for ExoPlayer's TrackGroup: only the members this app calls.
package common

class TrackGroup
