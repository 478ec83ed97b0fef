/*
 * Shows a tooltip holding a centred, black, default-font text view over a shape filled with a
 * blurred, rounded-corner paint. Both constructors add the text view, switch to a software layer
 * and set a string resource. The second also pins the tip to the left of a given layout.
 */
package tooltip

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.calnebex.core.components.font.AppFontTextView

import app.core2.FontHelper

class TextTipView : Tooltip {

    companion object {
        const val DEFAULT_COLOR_ID = 2131100492
    }

    val textView: AppFontTextView by lazy { AppFontTextView(context).apply {
        FontHelper.applyDefaultFont(this)
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_CENTER
    } }

    override val defaultColorId: Int
        @ColorRes
        get() = DEFAULT_COLOR_ID

    /**
     * Initialised after the superclass constructor, so it takes the radius, blur radius and colour
     * set there. The blur uses half the blur radius.
     */
    private val paint = Paint().apply {
        pathEffect = CornerPathEffect(radius)
        maskFilter = BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL)
        color = this@TextTipView.color
    }

    constructor(context: Context, @StringRes stringRes: Int, point: Point, side: PivotSide): super(
        context,
        point,
        side
    ) {
        addView(textView)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        this.textView.setText(stringRes)
    }

    constructor(linearLayout: LinearLayout): super(
        context = linearLayout.context
    ) {
        this.pivot = PivotSide.LEFT
        this.pivotView = linearLayout
        addView(textView)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        this.textView.setText(2131952352)
    }
    override fun onDraw(canvas: Canvas) {
        // The path is drawn before super.onDraw so the text sits on top, and nothing is painted
        // while path is null.
        path?.let { canvas.drawPath(it, paint) }
        super.onDraw(canvas)
    }

    override fun setTipBackgroundColor(@ColorInt color: Int) {
        super.setTipBackgroundColor(color)
        paint.color = color
    }

}
