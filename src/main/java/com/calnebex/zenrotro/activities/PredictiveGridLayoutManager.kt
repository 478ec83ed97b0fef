/*
 * Autofit grid layout manager that turns on RecyclerView predictive animations for items appearing
 * and disappearing.
 */
package com.calnebex.zenrotro.activities

import android.content.Context
import com.calnebex.zenrotro.ext.GridAutofitLayoutManager

class PredictiveGridLayoutManager(context: Context) : GridAutofitLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = true
}
