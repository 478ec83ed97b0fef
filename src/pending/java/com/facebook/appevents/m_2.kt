package com.facebook.appevents

import android.content.Context

/**
 * The app's own helpers that R8 moved into this package: the screen size in pixels.
 */
object m_2 {
    @JvmStatic
    fun w(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun u(context: Context): Int = context.resources.displayMetrics.heightPixels
}
