// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher (audio renderer's event handler and listener).
package app.dispatch2

import android.os.Handler
import player.PlayerComponentListener

class AudioEventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: PlayerComponentListener)
