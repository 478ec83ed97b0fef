// Stand-in for the Smaato SDK's pre-draw listener (renamed by R8): runs its callback once the view is about to be drawn.
package com.smaato.sdk.core.mvvm.view

import android.view.View
import android.view.ViewTreeObserver

class b_2 : ViewTreeObserver.OnPreDrawListener {
    private val view: View
    private val callback: Any?

    constructor(view: View, kind: Int, callback: Any?) {
        this.view = view
        this.callback = callback
    }

    constructor(view: View, callback: Any?, kind: Int, flag: Boolean) {
        this.view = view
        this.callback = callback
    }

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        (callback as? Runnable)?.run()
        return true
    }
}
