/*
 * A check box that keeps its own checked flag until onState is set, and from then on mirrors and
 * drives pattern playback. While it is bound, isChecked reads the audio player's playable-pattern
 * state. setChecked asks the fragment's pattern adapter to start or stop, and then syncWithState
 * copies the value it reads back into the base class's stored flag. onDraw replaces the base
 * drawing and draws only the button drawable, placed by gravity at its intrinsic size.
 */
package com.calnebex.zenrotro.components.buttons.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import zj.ActivityCallback
import com.calnebex.core.components.font.AppFontCheckBox
import com.calnebex.zenrotro.activities.MainActivity
import com.calnebex.zenrotro.activities.MainActivityCallback
import com.calnebex.zenrotro.ext.AudioPlayer

open class CalnebexCheckBox(context: Context, attrs: AttributeSet?) :
    AppFontCheckBox(context, attrs) {

    private var cachedDrawable: Drawable? = null

    /**
     * When this is set, the value must be a MainActivityCallback, because setChecked casts it to
     * reach the pattern adapter.
     */
    var onState : ActivityCallback? = null

    fun syncWithState() {
        if (isChecked != super.isChecked())
            super.setChecked(isChecked)
    }

    // While bound to a state, the checked flag mirrors whether the song plays
    final override fun isChecked(): Boolean {
        onState ?: return super.isChecked()

        // With no audio player, the box reads as unchecked.
        return MainActivity.audioPlayer?.let { AudioPlayer.readPlayablePatternState(it.handle) } ?: false
    }

    override fun setChecked(checked: Boolean) {
        // While bound, a value equal to the current playback state falls through to
        // super.setChecked, which only stores it.
        if (onState != null && checked != isChecked) {
            (onState as MainActivityCallback).fragment.patternAdapter.setPlaying(checked)
            syncWithState()
        } else
            super.setChecked(checked)
    }

    final override fun toggle() {
        // A click goes through the overridden getter and setter, so while bound it flips playback
        // rather than only the stored flag.
        isChecked = !isChecked
    }

    final override fun onDraw(canvas: Canvas) {
        if (cachedDrawable == null) cachedDrawable = buttonDrawable
        val drawable = cachedDrawable ?: return

        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val drawableHeight = drawable.intrinsicHeight
        val drawableWidth = drawable.intrinsicWidth
        // For example, a height of 48 with a drawable 24 high and CENTER_VERTICAL gives a top of
        // 12 and a bottom of 36; any other vertical gravity places the drawable at 0.
        val top = when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (height - drawableHeight) / 2
            Gravity.BOTTOM -> height - drawableHeight
            else -> 0
        }
        val bottom = top + drawableHeight
        val left = when (horizontalGravity) {
            Gravity.CENTER_HORIZONTAL -> (width - drawableWidth) / 2
            Gravity.END, Gravity.RIGHT -> width - drawableWidth
            else -> 0
        }
        val right = left + drawableWidth

        // This keeps the background's touch hotspot within the drawable's area.
        background?.setHotspotBounds(left, top, right, bottom)

        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
    }

    // при смене ресурса чистим кэш
    override fun setButtonDrawable(resId: Int) {
        cachedDrawable = null
        super.setButtonDrawable(resId)
    }
    override fun setButtonDrawable(drawable: Drawable?) {
        super.setButtonDrawable(drawable)
        cachedDrawable = drawable
    }
}
