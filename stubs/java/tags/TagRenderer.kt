// Stand-in for ExoPlayer's metadata renderer: only the members this app calls.
package tags

import android.os.Looper
import playback.TrackRenderer

open class TagRenderer(@JvmField val output: Any?, @JvmField val looper: Looper?) : TrackRenderer()
