// Stand-in for AppLovin MAX's MaxAdapter: its initialization completion listener.
package com.applovin.mediation.adapter

interface MaxAdapter {
    enum class InitializationStatus {
        INITIALIZED_SUCCESS,
        INITIALIZED_FAILURE
    }

    interface OnCompletionListener {
        fun onCompletion(status: InitializationStatus, errorMessage: String?)
    }
}
