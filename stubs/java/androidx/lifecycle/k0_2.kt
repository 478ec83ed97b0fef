// Stand-in for the Moloco ad renderer's "show VAST activity" coroutine block (R8-merged into androidx.lifecycle.k0_2): starts the VAST activity, which shows nothing and closes.
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class k0_2(
    private val ad: Any?,
    private val options: Any?,
    private val callback: Any?,
    private val context: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = context as Context
        context.startActivity(Intent(context, VastActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
