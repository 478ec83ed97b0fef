/*
 * Full-screen activity that inflates its layout, puts text into two views and attaches a click
 * handler to a third. The views come from ViewFinder lazies, and they are read only after
 * setContentView.
 */
package com.calnebex.core.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.moloco.sdk.internal.publisher.e0_2
import com.calnebex.core.CalnebexActivity
import lazyinit.LazyFactory
import ui.views.ViewFinder

class ModActivity : CalnebexActivity(hideSystemUi = true) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val actionView = LazyFactory.create(ViewFinder(this, 0))
    private val primaryText = LazyFactory.create(ViewFinder(this, 1))
    private val secondaryText = LazyFactory.create(ViewFinder(this, 2))

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hideSystemUi is true here, so the base override hides the system bars right after
        // inflation.
        setContentView(2131558656)

        (primaryText.value as TextView).text = formats.AudioFormat.describe(this)

        (secondaryText.value as TextView).text = e0_2.y(this)

        (actionView.value as View).setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 15))
    }
}
