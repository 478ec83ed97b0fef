// Stand-in for the BidMachine SDK's RendererConfiguration: only the members this app calls.
package io.bidmachine

import android.content.Context
import android.graphics.drawable.Drawable

class RendererConfiguration {
    // No watermark is configured for this stand-in.
    fun getWatermarkDrawable(context: Context): Drawable? = null
}
