// Stand-in for ExoPlayer's metadata renderer: only the members this app calls.
package tags

import android.os.Looper

open class TagRenderer(@JvmField val output: Any?, @JvmField val looper: Looper?)
