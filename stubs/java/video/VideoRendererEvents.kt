// Stand-in for ExoPlayer's VideoRendererEventListener.EventDispatcher: only the members this app calls.
package video

import android.os.Handler

class VideoRendererEvents(@JvmField val handler: Handler?, @JvmField val listener: Any?)
