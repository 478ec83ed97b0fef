// Stand-in for the Facebook SDK's app signature validator: only the members this app calls.
package com.facebook.internal

import android.content.Context

object g_2 {
    /** Whether the package is installed; its signature is not checked. */
    @JvmStatic
    fun a(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
}
