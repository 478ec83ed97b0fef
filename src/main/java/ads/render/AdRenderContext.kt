/*
 * Holds a repository together with an application context derived from whatever context is passed
 * in.
 */
package ads.render

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2

class AdRenderContext(
    context: Context,
    val repository: n0_2<*>
) {
    val appContext: Context = context.applicationContext
}
