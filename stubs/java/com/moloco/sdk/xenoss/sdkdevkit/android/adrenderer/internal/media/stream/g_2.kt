// Stand-in for the Moloco ad renderer's media stream status.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

sealed class g_2
