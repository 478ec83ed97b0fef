// Stand-in for ExoPlayer's placeholder video surface holder: only the members this app calls.
package video

import android.graphics.SurfaceTexture
import android.view.Surface
import player.ExoPlayerImpl

class VideoSurfaceHolder {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    val listeners: MutableList<Listener> = ArrayList()

    class Listener(@JvmField val player: ExoPlayerImpl)
}
