// Stand-in for ExoPlayer's camera motion renderer: only the members this app calls.
package motion

open class MotionRenderer
