// Stand-in for the Appodeal SDK's obfuscated breadcrumb interface (com.appodeal.ads.analytics.breadcrumbs.c_2): only the members this app calls.
package com.appodeal.ads.analytics.breadcrumbs

interface c_2 {
    /** The breadcrumb's event name. */
    val key: String

    /** The breadcrumb's parameters. */
    fun a(): Map<String, Any?>
}
