/*
 * Wraps a ViewPager2 in a FrameLayout that draws a rounded outline, clips what follows to a
 * smaller rounded shape, and paints a page indicator on top. The page-change callback stores the
 * current page and scroll fraction, then invalidates, so onDrawForeground redraws the indicator
 * while the user swipes. onSizeChanged takes every dimension from the view height: radius is a
 * sixth of it and detRadius a sixth of radius. These sizes set the stroke widths, both paths and
 * the indicator dots. Children re-attached through attachViewToParent are given centered,
 * full-width, size-high layout params with the margin on every side.
 */
package com.calnebex.zenrotro.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnebex.core.CalnebexActivity
import com.calnebex.zenrotro.R
import math.Interpolation

class BannerViewPager2 : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The 15dp margin is used only when hosted by a CalnebexActivity, otherwise it is 0.
        margin = if (context is CalnebexActivity) context.dpToPx(15F).toInt() else 0

        // Stroke-only paint; its width stays unset until onSizeChanged knows the height.
        outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.main_blue_dark3)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
        }
        // Copies dotPaint's anti-alias flag and round cap, so it must be built after dotPaint;
        // only the color and alpha differ.
        trackPaint = Paint(dotPaint).apply {
            color = Color.BLACK
            alpha = 120
        }

    // Only onPageScrolled is overridden: each scroll step stores the page and fraction, and the
    // indicator is redrawn from them.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@BannerViewPager2.position = position
            this@BannerViewPager2.positionOffset = positionOffset

            this@BannerViewPager2.invalidate()
        }
    })
        // -1 is MATCH_PARENT for both dimensions, so the pager fills the frame.
        viewPager.layoutParams = LayoutParams(-1, -1)
        addView(viewPager)

        // FrameLayout skips onDraw by default; without this call the outline and clip would never
        // be applied.
        setWillNotDraw(false)
        foreground = context.getDrawable(R.drawable.shape_button_translucent)
        isFocusable = true
        isClickable = true
    }

    private val outlinePath = Path()
    private val clipPath = Path()
    val margin: Int
    private val outlinePaint: Paint
    private val dotPaint: Paint
    private val trackPaint: Paint
    /**
     * For example, a height of 180 gives a radius of 30 and a detRadius of 5.
     */
    val radius: Float
        get() = size / 6f
    val detRadius: Float
        get() = radius / 6f

    val viewPager = ViewPager2(context)
    /**
     * Stays 0 until the first onSizeChanged, so radius and detRadius are 0 before layout.
     */
    var size = 0
    var position = 0
    var positionOffset = 0.toFloat()

    /**
     * The params passed in are ignored and replaced with the size-based ones.
     */
    override fun attachViewToParent(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val lp = LayoutParams(-1, size)
        lp.setMargins(margin, margin, margin, margin)
        lp.gravity = Gravity.CENTER
        super.attachViewToParent(child, index, lp)
    }
    /**
     * The outline is drawn before clipPath so it sits outside the clip. The clip is not restored
     * here, so the children and foreground drawn later in this pass are limited to the inner
     * shape.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(outlinePath, outlinePaint)
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
    }
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        val adapter = viewPager.adapter?: return
        val count = adapter.itemCount
        if (count > 1) {
            val currentValue = position + positionOffset
            // The track is centered. Example: width 300, detRadius 5, count 3 gives x0 = 150 − 20
            // = 130 and a track from 130 to 160.
            val x0 = width / 2f - detRadius * (count + 1)
            val y0 = height - detRadius * 4

            canvas.drawLine(x0, y0, x0 + detRadius * count * 2, y0, trackPaint)
            for (i in 0 until count) {
                // With currentValue 1.4 and count 3, page 0 is fully passed and drawn as a dim dot
                // at its own slot.
                if (i <= currentValue - 1) {
                    dotPaint.alpha = 120
                    canvas.drawCircle(x0 + detRadius * 2 * i.toFloat(), y0, detRadius / 2, dotPaint)
                    continue
                }
                // Page 1 (1 ≤ 1.4) is the one being left and is drawn as a segment starting at its
                // slot.
                if (i <= currentValue) {
                    dotPaint.alpha = Interpolation.lerp(1F, positionOffset, 135F, 120F).toInt()
                    canvas.drawLine(
                        x0 + detRadius * 2 * i.toFloat(),
                        y0,
                        Interpolation.lerp(i + 1F, positionOffset, detRadius * 2, x0),
                        y0,
                        dotPaint,
                    )
                    continue
                }
                // Later pages are dots shifted one slot right (i + 1), leaving room for the moving
                // segment.
                if (i >= currentValue + 1) {
                    dotPaint.alpha = 120
                    canvas.drawCircle(x0 + detRadius * 2 * (i + 1F), y0, detRadius / 2, dotPaint)
                    continue
                }
                // The incoming page's alpha rises from 120 at offset 0 to 255 at offset 1; at 0.4
                // it is 174.
                if (i > currentValue) {
                    dotPaint.alpha = (120 + 135 * positionOffset).toInt()
                    canvas.drawLine(
                        Interpolation.lerp(i + 1F, positionOffset, detRadius * 2, x0),
                        y0,
                        x0 + detRadius * 2 * (i + 1F),
                        y0,
                        dotPaint,
                    )
                    continue
                }
            }
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // size must be set first, because radius and detRadius are computed from it.
        size = h

        val detRadius = detRadius
        outlinePaint.strokeWidth = detRadius
        dotPaint.strokeWidth = detRadius
        trackPaint.strokeWidth = 2f * detRadius

        val rect = RectF(0F, 0F, w.toFloat(), size.toFloat())
        // Insetting by half the stroke keeps the outline stroke inside the view bounds; at height
        // 180 the inset is 2.5.
        rect.inset(detRadius / 2f, detRadius / 2f)

        outlinePath.reset()
        outlinePath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        outlinePath.close()

        // The clip is inset a further 1.5·detRadius, which is 10 px in total at height 180. Its
        // corners shrink by the same amount, so 30 becomes 22.5 and the curves stay parallel.
        rect.inset(detRadius * 1.5f, detRadius * 1.5f)
        clipPath.reset()
        clipPath.addRoundRect(rect, radius - detRadius * 1.5f, radius - detRadius * 1.5f, Path.Direction.CW)
        clipPath.close()

        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Both accessors expose the inner pager, so callers set the adapter on it directly.
     */
    fun getViewPager2() = viewPager
    val adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
}
