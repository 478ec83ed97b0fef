// Stand-in for the Appodeal IAB adapter's obfuscated URL utilities (com.appodeal.ads.adapters.iab.utils.e_2).
package com.appodeal.ads.adapters.iab.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object e_2 {
    @JvmStatic
    fun d(url: String): Uri = Uri.parse(url)

    @JvmStatic
    fun e(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("Appodeal", e)
        }
    }
}
