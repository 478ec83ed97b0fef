// Stand-in for ExoPlayer's CustomSpanBundler: only the members this app calls.
package captions

import android.os.Bundle
import android.text.Spanned

object SpanBundler {
    const val KEY_START = "0"
    const val KEY_END = "1"
    const val KEY_FLAGS = "2"
    const val KEY_TYPE = "3"
    const val KEY_PARAMS = "4"

    @JvmStatic
    fun toBundle(text: Spanned, span: Any, type: Int, params: Bundle?): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_START, text.getSpanStart(span))
        bundle.putInt(KEY_END, text.getSpanEnd(span))
        bundle.putInt(KEY_FLAGS, text.getSpanFlags(span))
        bundle.putInt(KEY_TYPE, type)
        if (params != null) bundle.putBundle(KEY_PARAMS, params)
        return bundle
    }
}
