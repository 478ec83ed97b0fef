// Stand-in for a UI toolkit's root host view (Compose's AndroidComposeView): only the members this app calls.
package hostview

import android.os.Handler
import android.os.Looper

class RootHostView {
    @JvmField
    val callbackHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val pendingCallback: Runnable = Runnable {}
}
