// Stand-in for the Appodeal SDK's obfuscated Sentry service config (com.appodeal.ads.networking.e_2).
package com.appodeal.ads.networking

class e_2(
    val sentryDsn: String,
    val sentryEnvironment: String,
    val collectThreads: Boolean,
    val isEventTrackingEnabled: Boolean,
    val attachViewHierarchy: Boolean,
    val breadcrumbs: String,
    val maxBreadcrumbs: Int,
    val isInternalEventTrackingEnabled: Boolean,
    val initTimeoutMs: Long,
)
