// Stand-in for the Moloco ad renderer's template fullscreen ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class t_2
