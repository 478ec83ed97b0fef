// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher: only the members this app calls.
package audio

import android.os.Handler
import player.PlayerComponentListener

class AudioRendererEvents(@JvmField val handler: Handler?, @JvmField val listener: PlayerComponentListener)
