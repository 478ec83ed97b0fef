package com.calnebex.zenrotro.activities

import com.calnebex.zenrotro.ext.GridAutofitLayoutManager

class PredictiveAnimationsDisabledLayoutManager : GridAutofitLayoutManager() {
    /**
     * Predictive item animations are turned off; the autofit grid behaviour is otherwise
     * unchanged.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
