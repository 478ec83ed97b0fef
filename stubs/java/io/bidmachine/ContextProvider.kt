// Stand-in for the BidMachine SDK's ContextProvider: gives an ad object its context and activity.
package io.bidmachine

import android.app.Activity
import android.content.Context

interface ContextProvider {
    fun getContext(): Context

    fun getActivity(): Activity?
}
