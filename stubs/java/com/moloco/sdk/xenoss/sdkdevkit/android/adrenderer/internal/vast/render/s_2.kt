// Stand-in for the Moloco ad renderer's companion resource.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

sealed class s_2
