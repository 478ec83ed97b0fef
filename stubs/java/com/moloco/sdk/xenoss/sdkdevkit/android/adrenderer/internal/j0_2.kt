// Stand-in for the Moloco ad renderer's suspend block holder.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class j0_2(@JvmField val d: Any?)
