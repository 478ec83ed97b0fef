// Stand-in for the font loader's result-delivering runnable: only the members this app calls.
package runnables

import android.graphics.Typeface
import io.sentry.cache.f_2

class TaggedRunnable(
    private val callback: f_2,
    private val typeface: Typeface?,
    private val flag: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        callback.onTypefaceRetrieved(typeface)
    }
}
