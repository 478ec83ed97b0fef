/*
 * Exposes a Typeface as a ValueState value marked cacheable.
 */
package app.text

import android.graphics.Typeface
import runtime.ValueState

class TypefaceHolder(
    value: Typeface,
) : ValueState<Any> {
    override val value: Any = value

    val cacheable: Boolean = true
}
