// Stand-in for the Appodeal SDK's obfuscated native media loader (com.appodeal.ads.nativead.downloader.d_2): its lazy downloader.
package com.appodeal.ads.nativead.downloader

import android.content.Context

class d_2(context: Context) {
    @JvmField
    val c: Lazy<Any?> = lazy { j_2(context) }
}
