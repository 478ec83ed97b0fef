// Stand-in for an R8-merged library helper renamed into Sentry's package (a Dagger provider wrapper, the toolbar's menu listener holder and a font callback): only the members this app calls.
package io.sentry.cache

import android.graphics.Typeface
import inject.ValueProvider

open class f_2(@JvmField val a: Any?) : ValueProvider {
    override fun get(): Any? = (a as? ValueProvider)?.get()

    open fun onTypefaceRetrieved(typeface: Typeface?) {
    }

    open fun onTypefaceRequestFailed(reason: Int) {
    }
}
