/*
 * Singleton that passes the application context to the handler from ContextHolder.lazyHandler,
 * which is read once at initialization.
 */
package com.appodeal.ads.context

import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider

object ContextSynchronizer : ContextProvider.Synchronizer {

    val delegate: ContextHandler = ContextHolder.lazyHandler.value

    override fun setApplicationContext(applicationContext: Context) {
        delegate.setApplicationContext(applicationContext)
    }
}
