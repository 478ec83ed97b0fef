// Stand-in for the Appodeal SDK's analytics service interface: only the members this app calls.
package com.appodeal.ads.modules.common.internal.service

interface Service {
    fun logEvent(name: String, params: Map<String, Any?>)
}
