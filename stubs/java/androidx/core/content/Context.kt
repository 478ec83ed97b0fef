// Stand-in for AndroidX core-ktx's Context extensions: only the members this app calls.
package androidx.core.content

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

fun Context.withStyledAttributes(
    set: AttributeSet? = null,
    attrs: IntArray,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    block: TypedArray.() -> Unit
) {
    val array = obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
    try {
        array.block()
    } finally {
        array.recycle()
    }
}
