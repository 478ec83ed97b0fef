// Stand-in for the Moloco ad renderer's media error base type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

abstract class MediaError
