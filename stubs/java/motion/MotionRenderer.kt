// Stand-in for ExoPlayer's camera motion renderer: only the members this app calls.
package motion

import playback.TrackRenderer

open class MotionRenderer : TrackRenderer()
