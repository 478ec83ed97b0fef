// Stand-in for AndroidX Lifecycle's view-tree owner and lifecycle-scope helpers: only the members this app calls.
package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

object s0_2 {
    /** The lifecycle owner set on the view or one of its parents, or null. */
    @JvmStatic
    fun e(view: View): LifecycleOwner? = ViewTreeLifecycleOwner.get(view)

    /** The owner's lifecycle scope. */
    @JvmStatic
    fun f(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
