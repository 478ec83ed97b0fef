// Stand-in for AppLovin MAX's Moloco adapter: the bid token and initialization callbacks this app calls.
package com.applovin.mediation.adapters

import com.applovin.mediation.adapter.MaxAdapter
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoInitStatus

class MolocoMediationAdapter {
    companion object {
        @JvmStatic
        fun h(
            adapter: MolocoMediationAdapter?,
            listener: MaxSignalCollectionListener?,
            token: String,
            errorType: MolocoAdError.ErrorType
        ) {
            if (token.isNotEmpty()) {
                listener?.onSignalCollected(token)
            } else {
                listener?.onSignalCollectionFailed(errorType.description)
            }
        }

        @JvmStatic
        fun g(adapter: MolocoMediationAdapter?, listener: MaxAdapter.OnCompletionListener?, status: MolocoInitStatus) {
            if (status.initialization == Initialization.SUCCESS) {
                listener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_SUCCESS, null)
            } else {
                listener?.onCompletion(MaxAdapter.InitializationStatus.INITIALIZED_FAILURE, status.description)
            }
        }
    }
}
