/*
 * Sets a TextView's typeface from a font asset path, read from the view's styled attributes or
 * from a fixed default path; every load goes through loadTypeface, which keeps one Typeface per
 * path in a shared map that it locks on itself.
 */
package app.core2

import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.calnebex.zenrotro.R

object FontHelper {

    /**
     * Only successful loads are stored, so a path whose load threw is tried again on the next
     * call.
     */
    val typefaceCache = HashMap<String, Typeface?>()
    var defaultTypeface: Typeface? = null

    @JvmStatic
    fun applyFromAttributes(textView: TextView, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = textView.context.obtainStyledAttributes(it, R.styleable.attrIdsSingleAlt, 0, 0)
            val fontPath = typedArray.getString(0)
            loadTypeface(textView, fontPath)
            typedArray.recycle()
        }
    }

    @JvmStatic
    fun applyDefaultFont(textView: TextView) {
        val typeface = defaultTypeface
        if (typeface == null) {
            // The field stays null when the load fails, so a later call retries it.
            defaultTypeface = loadTypeface(textView, "fonts/app-font.ttf")
        } else {
            textView.typeface = typeface
        }
    }

    @JvmStatic
    fun loadTypeface(textView: TextView, fontPath: String?): Typeface? {
        var resolved: Typeface? = null

        fontPath?.let {
            val assets = textView.context.assets
            synchronized(typefaceCache) {
                if (!typefaceCache.containsKey(it)) {
                    try {
                        resolved = Typeface.createFromAsset(assets, it)
                        typefaceCache[it] = resolved
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resolved = null
                    }
                } else {
                    resolved = typefaceCache[it]
                }
            }
        }

        // A null path sets the view's typeface to null.
        textView.typeface = resolved
        return resolved
    }
}
