// Stand-in for the Moloco ad renderer's VAST activity: shows nothing and closes.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class VastActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        @JvmField
        val d_4: Flow<Any?> = MutableSharedFlow()

        @JvmField
        var i_3: Job? = null

        /** The ad to show. */
        @JvmField
        var j: Any? = null

        /** Called when the activity closes. */
        @JvmField
        var h: (() -> Unit)? = null
    }
}
