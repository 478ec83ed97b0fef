// Stand-in for ExoPlayer's trace and assertion utilities: only the members this app calls.
package util

import android.os.Trace

object Diagnostics {
    @JvmStatic
    fun beginSection(name: String) = Trace.beginSection(name)

    @JvmStatic
    fun endSection() = Trace.endSection()

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
