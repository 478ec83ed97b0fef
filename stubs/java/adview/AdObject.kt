// Stand-in for an ad SDK's loaded ad object: only the members this app calls.
package adview

import android.content.Context

open class AdObject(@JvmField val context: Context?)
