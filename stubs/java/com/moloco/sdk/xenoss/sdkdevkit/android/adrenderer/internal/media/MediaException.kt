// Stand-in for the Moloco SDK's custom media download exception: only the type this app names.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

open class MediaException(message: String? = null) : Exception(message)
