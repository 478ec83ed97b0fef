/*
 * Shows a pack image shrunk to a low-resolution blur, then covered by either a radial darkening or
 * a flat tint. configImage blurs the bitmap before passing it to RoundedCornerView, and
 * onSizeChanged builds the radial shader that onDraw paints over the image. The shader therefore
 * exists only once a size has been set. The radius getter supplies a default corner radius based
 * on the view's size.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import app.callbacks2.RoundedCornerView
import com.calnebex.zenrotro.R
import com.calnebex.zenrotro.data.Algorithms
import app.math.FloatMath
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class BlurPackImageFrameLayout(context: Context, attrs: AttributeSet?): RoundedCornerView(context, attrs, 0) {

    /**
     * ARGB colour painted over the whole image when showCircle is false. The setter redraws only
     * on a real change, and postInvalidate lets it be set from outside the UI thread.
     */
    var tintColor: Int = 0x40000000
        set(value) {
            if(field != value) {
                field = value
                postInvalidate()
            }
        }

    val gradientPaint = Paint()
    var showCircle = false

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.BlurPackImageFrameLayout)
            // A missing attribute turns the circle on, but with no attrs at all showCircle stays
            // false.
            showCircle = array.getBoolean(1, true)
            tintColor = array.getColor(2, 0x40000000)
            array.recycle()
        }
    }

    override fun configImage(image: Bitmap) {
        // Large images are shrunk by 32 and blurred before being shown
        if(image.width > 32 && image.height > 32) {
            // Integer division, so a 100x70 image becomes 3x2 before blurring.
            val small = Bitmap.createScaledBitmap(image, image.width / 32, image.height / 32, false)
            // The blur target has no alpha channel.
            val trg = Bitmap.createBitmap(small.width, small.height, Bitmap.Config.RGB_565)
            Algorithms.blur(small, trg, 2)
            this.image = trg
            super.configImage(trg)
        }
        else{
            super.configImage(image)
        }
    }

    override var radius: Float
        get() {
            // A negative stored radius selects a default of one sixteenth of the longer side.
            // Either result is capped at half the shorter side, so a 640x40 view gives 40, capped
            // to 20.
            var result = if(super.radius >= 0) super.radius else max(width, height) / 16f
            result = if (result > min(width, height) / 2f) min(width, height) / 2f else result
            return result
        }
        set(value) {
            super.radius = value
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(showCircle) {
            // Half the diagonal reaches every corner, so the circle covers the whole view. A
            // 300x400 view gives 250.
            val r =
                sqrt((FloatMath.square(width) + FloatMath.square(height)).toDouble()).toFloat() / 2f
            canvas.drawCircle((width) / 2f, (height) / 2f, r, gradientPaint)
        }else {
            canvas.drawColor(tintColor)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from transparent at the centre to opaque black at the same
        // half-diagonal used in onDraw. It is rebuilt here because its centre and radius are fixed
        // to the size.
        gradientPaint.shader = RadialGradient(
            w / 2f, h / 2f, sqrt((FloatMath.square(w) + FloatMath.square(h)).toDouble()).toFloat() / 2f,
            0x00000000, 0xFF000000.toInt(),
            Shader.TileMode.CLAMP
        )
    }
}
