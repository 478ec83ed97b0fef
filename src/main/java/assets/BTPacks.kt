package assets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.calnebex.zenrotro.ZenroTro

/**
 * Bitmaps shared by the pack tiles, read once from the app's assets.
 */
object BTPacks {
    /** Eight glitch frames stacked vertically, scrolled over a tile while its preview plays. */
    val glitchIcon: Bitmap by lazy {
        ZenroTro.appContext.assets.open("glitch.png").use { BitmapFactory.decodeStream(it) }
    }
}
