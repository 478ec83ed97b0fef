/*
 * Turns a button into a selector over the constants of an enum. Each click advances to the next
 * constant and then calls any listener the caller set. Each value must also implement ButtonState,
 * which provides its label and its top icon.
 */
package app.ui.tip

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.core2.LazyValue
import com.calnebex.core.components.font.AppFontButton

abstract class CyclingEnumButton<T : Enum<T>> : AppFontButton {
    private var compoundDrawable: Drawable? = null
    val drawable: Drawable?
        get() = compoundDrawable
    private var clickListener: OnClickListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The internal listener is set only once. setOnClickListener is overridden to store the
        // caller's listener, so cycling always runs before it.
        super.setOnClickListener {
            selectNext()
            clickListener?.onClick(it)
        }
    }

    // Moves to the next constant of the value's enum, wrapping around at the end
    open fun selectNext() {
        var next: Enum<*> = value
        val constants = (next as T).declaringJavaClass.enumConstants
        if (constants != null) {
            // For example, with 3 constants the one at ordinal 2 wraps to ordinal 0.
            next = constants[(next.ordinal + 1) % constants.size]!!
        }
        value = next
    }

    private val valueDelegate = LazyValue { getDefaultValue() }

    /**
     * Backed by valueDelegate, which is built from getDefaultValue.
     */
    private var _value by valueDelegate

    var value: Enum<*>
        get() = _value as Enum<*>
        set(value) {
            // The UI is updated only when the value actually changes, so the default is shown
            // through onAttachedToWindow.
            if (_value != value) {
                _value = value
                setStateRes(_value as Enum<*>)
            }
        }

    abstract fun getDefaultValue(): T

    /**
     * Reports only the caller's listener and ignores the built-in cycling listener.
     */
    override fun hasOnClickListeners() = clickListener != null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setStateRes(value)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    private fun setCompoundDrawable(drawable: Drawable?) {
        compoundDrawable = drawable
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    private fun setCompoundDrawable(drawableId: Int) {
        setCompoundDrawable(context.getDrawable(drawableId))
    }

    private fun setStateRes(state: Enum<*>) {
        // Throws ClassCastException if the enum does not implement ButtonState.
        state as ButtonState
        val text = state.getText()
        if (text != null) {
            setText(text)
        } else {
            setText("")
        }
        setCompoundDrawable(state.iconRes())
    }
}
