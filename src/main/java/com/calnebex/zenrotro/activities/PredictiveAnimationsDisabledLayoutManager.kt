/*
 * A grid auto-fit layout manager that reports no support for predictive item animations, so lists
 * using it skip them.
 */
package com.calnebex.zenrotro.activities

import android.content.Context
import com.calnebex.zenrotro.ext.GridAutofitLayoutManager

class PredictiveAnimationsDisabledLayoutManager(context: Context) : GridAutofitLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
