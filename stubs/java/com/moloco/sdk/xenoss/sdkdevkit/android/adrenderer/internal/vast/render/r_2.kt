// Stand-in for the Moloco ad renderer's static companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class r_2 : s_2()
