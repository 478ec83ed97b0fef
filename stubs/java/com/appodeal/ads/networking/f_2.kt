// Stand-in for the Appodeal SDK's obfuscated services config (com.appodeal.ads.networking.f_2).
package com.appodeal.ads.networking

class f_2(
    val appsflyer: b_2?,
    val adjust: a_2?,
    val facebook: c_2?,
    val firebase: d_2?,
    val sentry: e_2?,
)
