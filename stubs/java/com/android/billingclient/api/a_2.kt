// Stand-in for the bundled small helpers R8 merged into com.android.billingclient.api.a_2: only the called members.
package com.android.billingclient.api

import android.os.Bundle
import android.widget.RelativeLayout

object a_2 {
    /** bundleOf: a Bundle holding the one string pair. */
    @JvmStatic
    fun g(key: String, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    /** layoutParams: RelativeLayout params of the given size with one rule added. */
    @JvmStatic
    fun i(width: Int, height: Int, verb: Int, subject: Int): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(width, height)
        params.addRule(verb, subject)
        return params
    }
}
