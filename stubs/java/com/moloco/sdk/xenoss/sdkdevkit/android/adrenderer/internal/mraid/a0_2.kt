// Stand-in for the Moloco ad renderer's MRAID command.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class a0_2(@JvmField val a: Any?)
