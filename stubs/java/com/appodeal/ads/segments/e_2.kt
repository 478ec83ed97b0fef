// Stand-in for the Appodeal SDK's obfuscated segment value provider (com.appodeal.ads.segments.e_2).
package com.appodeal.ads.segments

import android.content.Context

fun interface e_2 {
    fun a(context: Context, deviceInfo: h_2?): Any?
}
