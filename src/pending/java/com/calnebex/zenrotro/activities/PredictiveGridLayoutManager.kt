package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.GridAutofitLayoutManager

/**
 * Lets RecyclerView animate items entering from off screen when the adapter changes.
 */
class PredictiveGridLayoutManager : GridAutofitLayoutManager() {
    override fun supportsPredictiveItemAnimations(): Boolean = true
}
