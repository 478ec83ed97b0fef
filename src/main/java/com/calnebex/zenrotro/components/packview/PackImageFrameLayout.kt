/*
 * Draws a pack image inside a square of side size, placed within the view by gravity, and adds a
 * lock badge when the pack has expired. The gravity setter fills in any missing axis, and
 * gravityLeft and gravityTop turn the gravity into pixel offsets. Both onDraw and onDrawForeground
 * shift the canvas by those offsets. The lock drawable is created lazily on first use, and its
 * backdrop uses a single paint shared across instances.
 */
package com.calnebex.zenrotro.components.packview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.graphics.withTranslation
import app.callbacks2.RoundedCornerView
import com.calnebex.zenrotro.R

open class PackImageFrameLayout(context: Context, attrs: AttributeSet?): RoundedCornerView(context, attrs, 0) {

    companion object {
        /**
         * Translucent black backdrop drawn behind the white lock icon.
         */
        val lockPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = 0xFF000000.toInt()
            it.alpha = 180
        }
    }

    open var gravity = Gravity.START or Gravity.TOP
        set(value) {
            var newValue = value
            // Fall back to START and TOP where no horizontal or vertical gravity is given
            if ((newValue and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) newValue = newValue or Gravity.START
            if ((newValue and Gravity.VERTICAL_GRAVITY_MASK) == 0) newValue = newValue or Gravity.TOP
            if (newValue != field) invalidate()
            field = newValue
            invalidate()
        }

    val lockIconLazy = lazy {
        // These first bounds are inset by a fifth of size on each side. onDrawForeground resets
        // them before every draw.
        context.getDrawable(R.drawable.ic_baseline_lock_24)!!.apply {
            val lockFill = ((size / 5f)).toInt()
            setBounds(lockFill, lockFill, size - lockFill, size - lockFill)
            setTint(Color.WHITE)
        }
    }

    private val lockIcon by lockIconLazy

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.PackImageFrameLayout)
            // An unset attribute gives -1, whose masked bits match none of the cases in
            // gravityLeft or gravityTop, so the square sits at offset 0 on both axes.
            gravity = array.getInt(0, -1)
            array.recycle()
        }
    }

    /** The left edge gravity gives the size-square; gravityTop gives its top edge. */
    private fun gravityLeft() = when(gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        // When size is larger than width this is negative, which pushes the square past the left
        // edge.
        Gravity.CENTER_HORIZONTAL -> (width - size) / 2
        Gravity.END -> width - size
        else -> 0
    }

    private fun gravityTop() = when(gravity and Gravity.VERTICAL_GRAVITY_MASK){
        Gravity.CENTER_VERTICAL -> (height - size) / 2
        Gravity.BOTTOM -> height - size
        else -> 0
    }

    override fun onDraw(canvas: Canvas) {

        val left = gravityLeft()
        val top = gravityTop()

        // Restoring in finally keeps the translation from carrying into the foreground pass, even
        // if the parent draw throws.
        val save = canvas.save()
        canvas.translate(left.toFloat(), top.toFloat())
        try {
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        val pack = pack
        // A missing or unexpired pack gets the normal foreground. Only a pack whose checkExpired
        // returns true gets the lock.
        if(pack?.checkExpired() != true) {
            super.onDrawForeground(canvas)
            return
        }

        // The backdrop spans half of size around the centre, and the icon spans two fifths. For
        // size 100 that gives 25 to 75 and 30 to 70.
        val hfw = size / 2f
        val lfw = (hfw / 2f)
        val ifw = size / 5f

        // PackImageView.onDraw also centres the size square, so the lock follows both shifts.
        canvas.withTranslation(gravityLeft() + (width - size) / 2f, gravityTop() + (height - size) / 2f) {
            drawRoundRect(hfw - lfw, hfw - lfw, hfw + lfw, hfw + lfw, radius, radius, lockPaint)
            lockIcon.setBounds((hfw - ifw).toInt(), (hfw - ifw).toInt(), (hfw + ifw).toInt(), (hfw + ifw).toInt())
            lockIcon.draw(this)
        }
    }

}
