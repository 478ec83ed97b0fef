// Stand-in for AppCompat's AppCompatDelegateImpl as its night-mode receiver manager sees it: only the context.
package delegate

import android.content.Context

open class ActionBarHolder(@JvmField val context: Context)
