// Stand-in for the Moloco ad renderer's VAST ad state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface c_2
