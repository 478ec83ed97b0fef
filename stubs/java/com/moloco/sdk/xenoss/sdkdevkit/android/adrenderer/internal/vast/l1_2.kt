// Stand-in for the Moloco ad renderer's VAST XML parser.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import kotlin.coroutines.Continuation
import org.xmlpull.v1.XmlPullParser

object l1_2 {
    @JvmStatic
    fun F(parser: XmlPullParser, continuation: Continuation<*>): Any? = null
}
