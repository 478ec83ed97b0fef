/*
 * A radio button that draws its own tinted icon and a label that fades and grows in as it becomes
 * checked. checkProgress moves by 0.15 toward 1 when checked, or toward 0 when unchecked, on each
 * onDraw. onDraw calls invalidate until checkProgress reaches either end, so the steps run frame
 * by frame. The icon comes from android:src or setButtonDrawable, and its tint and the paint
 * colour come from resolveColor. Click listeners are wrapped in RadioCheckListener.
 */
package com.calnebex.zenrotro.components.buttons.radio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.RadioButton
import services.AppServices
import graphics.ColorFilters
import app.radio.RadioCheckListener

open class RadioButtonNavigator(
    context: Context,
    attrs: AttributeSet?
) : RadioButton(context, attrs) {
    companion object {
        const val NO_FLAG = 0
    }

    private val textBounds = Rect()
    /**
     * The setter tints each new drawable with resolveColor before storing it, including the one
     * loaded from a resource id.
     */
    var _buttonDrawable : Drawable? = null
        set(value) {
            value?.setColorFilter(ColorFilters.tint(resolveColor()))
            field = value
        }
    var color : Int? = null
    private var cachedWidth : Int? = null
    private var cachedHeight : Int? = null
    /**
     * This runs from 0 for unchecked to 1 for checked; in steps of 0.15 a full change takes 7
     * frames.
     */
    private var checkProgress : Float = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Set when the check state is changed through setCheckedValue
    var checkedFromValue = false

    init {
        paint.apply {
            color = resolveColor()
            typeface = AppServices.typeface()
            textAlign = Paint.Align.CENTER
        }
        textAlignment = TEXT_ALIGNMENT_GRAVITY
        // Clearing the base drawable removes the default radio circle, so only _buttonDrawable is
        // drawn.
        super.setButtonDrawable(null)
        if (isChecked)
            // A view that starts checked starts at full progress, so it does not animate when
            // inflated.
            checkProgress = 1f
        if (attrs != null) {
            // This reads android:src; a missing attribute yields 0, which leaves no drawable.
            setButtonDrawable(
                attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android",
                    "src",
                    0
                )
            )
        }
    }

    /**
     * The drawable's intrinsic height is cached the first time it is read while a drawable exists,
     * and the value stays 0 until then.
     */
    open val buttonHeight : Int
        get() {
            if (cachedHeight == null)
                _buttonDrawable?.let { cachedHeight = it.intrinsicHeight }
            return cachedHeight?:0
        }

    open val buttonWidth : Int
        get() {
            if (cachedWidth == null)
                _buttonDrawable?.let { cachedWidth = it.intrinsicWidth }
            return cachedWidth?:0
        }

    /**
     * Subclasses can return an inset that shrinks the drawable's bounds equally on all four sides.
     */
    open fun getDrawablePadding() = 0

    final override fun onDraw(canvas: Canvas) {
        val buttonDrawable = _buttonDrawable
        buttonDrawable ?: return

        // Copying the view's state lets state-list drawables show checked or pressed looks.
        buttonDrawable.state = drawableState

        checkProgress = if (isChecked) {
            (checkProgress + 0.15f).coerceAtMost(1f)
        } else {
            (checkProgress - 0.15f).coerceAtLeast(0f)
        }
        text?.let {
            // Text size is half the icon width, scaled from 0.8 to 1.0: with a width of 48 that
            // gives 19.2 when unchecked and 24 when checked.
            val textSize = buttonWidth / 2f
            val scale = 0.8f + (checkProgress * 0.2f)
            paint.textSize = textSize * scale

            paint.getTextBounds(text.toString(), 0, text.length, textBounds)

        }

        val textHeight = textBounds.height()
        val textWidth = textBounds.width() * 1.1f

        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK

        val left  =
            when (horizontalGravity) {
                Gravity.START, Gravity.LEFT -> {
                    // This centres the icon together with the part of the label already revealed.
                    // With a width of 200, a buttonWidth of 48, a textWidth of 66 and full
                    // progress, left is 43 and the label ends at 157; at progress 0, left is 76,
                    // which centres the icon alone.
                    if (text != null) ((width - checkProgress * textWidth - buttonWidth)/2).toInt()
                    else paddingStart
                }
                Gravity.END,   Gravity.RIGHT -> {
                    // END mirrors START: the icon's right edge keeps the same margin from the
                    // right side, and the label sits to its left.
                    width - (if (text != null) ((width - checkProgress * textWidth - buttonWidth)/2).toInt()
                             else paddingEnd) - buttonWidth
                }
                Gravity.CENTER_HORIZONTAL -> {
                    (width - buttonWidth) / 2
                }
                else -> 0
            }

        val top  =
            when (verticalGravity) {
                Gravity.TOP -> {
                    if (text != null)
                        ((height - textHeight * checkProgress - buttonHeight) / 2).toInt()
                    else paddingTop
                }
                Gravity.BOTTOM -> {
                    height - (if (text != null) ((height - textHeight * checkProgress - buttonHeight) / 2).toInt()
                              else paddingBottom) - buttonHeight
                }
                Gravity.CENTER_VERTICAL -> {
                    (height - buttonHeight) / 2
                }
                else -> 0
            }

        // The drawable is inset by getDrawablePadding on each side.
        buttonDrawable.setBounds(left + getDrawablePadding(), top + getDrawablePadding(),
                                 left + buttonWidth - getDrawablePadding(),
                                 top + buttonHeight - getDrawablePadding())
        // This sets the alpha of the whole view, which fades from 0.3 when unchecked to 1 when
        // checked.
        alpha = 0.3f + checkProgress * 0.7f
        buttonDrawable.draw(canvas)

        if (text != null) {
            paint.alpha = (checkProgress * 255).toInt()
            val textX =
                when(horizontalGravity) {
                    Gravity.START, Gravity.LEFT ->
                        left + buttonWidth + ((textWidth / 2)) * checkProgress
                    Gravity.END, Gravity.RIGHT ->
                        left.toFloat() - ((textWidth / 2)) * checkProgress
                    Gravity.CENTER_HORIZONTAL ->
                        width / 2f
                    else -> 0f
                }
            val textY = when(verticalGravity) {
                Gravity.TOP ->
                    top + buttonHeight + (textHeight) * checkProgress
                Gravity.BOTTOM ->
                    top.toFloat() - (textHeight) * checkProgress
                Gravity.CENTER_VERTICAL ->
                    (height / 2f) - (paint.descent() + paint.ascent()) / 2f
                else -> 0f
            }

            canvas.drawText(
                text.toString(), textX, textY,
                paint
            )
        }
        // Redraws continue only while the animation is between its ends.
        if (checkProgress > 0f && checkProgress < 1f)
            invalidate()
    }

    fun setCheckedValue(value : Boolean) {
        if (isChecked != value) {
            // The flag is set before the change, so it is already true while the change's
            // listeners run; nothing in this class clears it.
            checkedFromValue = true
            isChecked = value
        }
    }

    final override fun setButtonDrawable(resId: Int) {
        _buttonDrawable = if (resId != 0) resources.getDrawable(resId, null) else null
    }

    open fun resolveColor() : Int =
        color ?: (-1).also {
            color = it
        }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        if (listener != null)
            // The caller's listener is wrapped together with this view, and null clears the
            // listener.
            super.setOnCheckedChangeListener(RadioCheckListener(this, listener))
        else
            super.setOnCheckedChangeListener(null)
    }
}
