// Stand-in for the Appodeal SDK's obfuscated ad breadcrumb event (com.appodeal.ads.analytics.breadcrumbs.a_2).
package com.appodeal.ads.analytics.breadcrumbs

class a_2(@JvmField val a: String, @JvmField val b: Any?, @JvmField val c: Any?)
