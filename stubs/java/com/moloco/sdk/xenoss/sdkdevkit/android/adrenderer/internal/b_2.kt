// Stand-in for the Moloco ad renderer's obfuscated visibility forwarder (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b_2): sends each reading on to [scope].
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

class b_2(private val scope: ProducerScope<Boolean>, completion: Continuation<*>?) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        scope.send(visible)
    }
}
