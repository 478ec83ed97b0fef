// Stand-in for the Smaato SDK's ProgressView: only the members this app calls.
package com.smaato.sdk.core.ui

import android.view.View

class ProgressView {
    companion object {
        /** Hides the given progress view. */
        @JvmStatic
        fun a(view: View) {
            view.visibility = View.GONE
        }
    }
}
