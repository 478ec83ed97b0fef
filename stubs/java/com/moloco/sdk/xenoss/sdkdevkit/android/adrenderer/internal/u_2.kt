// Stand-in for the Moloco ad renderer's prepared HTML renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class u_2
