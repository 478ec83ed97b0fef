// Stand-in for a library's context holder: only the members this app calls.
package holders

import android.content.Context

open class ContextHolder(@JvmField val context: Context)
