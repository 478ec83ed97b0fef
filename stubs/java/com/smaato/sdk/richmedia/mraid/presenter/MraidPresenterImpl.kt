// Stand-in for the Smaato rich media SDK's MraidPresenterImpl.
package com.smaato.sdk.richmedia.mraid.presenter

import android.content.Context
import android.view.View

class MraidPresenterImpl {
    companion object {
        @JvmStatic
        fun k(presenter: MraidPresenterImpl, view: View, context: Context) {}
    }
}
