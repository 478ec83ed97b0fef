package bitmaps

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.min

/**
 * The image cut to a circle, for a notification's large icon and a conversation avatar. The
 * circle fills the largest centred square of the image.
 */
fun Bitmap.toIconBitmap(): Bitmap {
    val size = min(width, height)
    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = BitmapShader(this@toIconBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setTranslate(-(width - size) / 2f, -(height - size) / 2f)
            })
        }
    }
    Canvas(result).drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)
    return result
}

/**
 * The image for an adaptive shortcut icon: shrunk to 70% in the middle of a transparent square, so
 * the launcher's mask does not cut into it.
 */
fun Bitmap.toShortcutIcon(): Bitmap {
    val size = min(width, height)
    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val inner = size * 0.7f
    val offset = (size - inner) / 2f
    Canvas(result).drawBitmap(
        this,
        null,
        RectF(offset, offset, offset + inner, offset + inner),
        Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    )
    return result
}
