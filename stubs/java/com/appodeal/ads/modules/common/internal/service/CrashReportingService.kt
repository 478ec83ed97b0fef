// Stand-in for the Appodeal SDK's crash-reporting service interface: only the members this app calls.
package com.appodeal.ads.modules.common.internal.service

interface CrashReportingService {
    fun reportThrowable(throwable: Throwable)

    fun isBreadcrumbsEnabled(): Boolean

    fun addBreadcrumb(key: String, params: Map<String, Any?>)
}
