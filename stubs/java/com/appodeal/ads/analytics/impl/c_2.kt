// Stand-in for the Appodeal SDK's analytics event logger (renamed by R8): the started services and the general-params source.
package com.appodeal.ads.analytics.impl

import kotlinx.coroutines.flow.Flow

class c_2(@JvmField val b: Flow<Set<Any?>>, @JvmField val c: () -> Any?) {
    companion object {
        /** The params as sent to each service. */
        @JvmStatic
        fun a(source: c_2, params: Map<String, Any?>): Map<String, Any?> = params
    }
}
