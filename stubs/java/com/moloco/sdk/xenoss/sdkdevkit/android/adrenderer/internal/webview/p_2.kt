// Stand-in for the Moloco ad renderer's WebView holder.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

class p_2(@JvmField val a: Any?)
