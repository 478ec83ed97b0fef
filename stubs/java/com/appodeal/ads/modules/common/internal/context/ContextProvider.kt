// Stand-in for the Appodeal ad SDK's ContextProvider: the application context it gives.
package com.appodeal.ads.modules.common.internal.context

import android.content.Context

interface ContextProvider {
    val applicationContext: Context
}
