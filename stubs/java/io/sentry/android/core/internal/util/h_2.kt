// Stand-in for Sentry's first-draw listener (io.sentry.android.core.internal.util.h_2): a draw listener that reports nothing.
package io.sentry.android.core.internal.util

import android.view.ViewTreeObserver

class h_2 : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {}
}
