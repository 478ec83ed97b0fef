// Stand-in for the BidMachine SDK's AdObjectImpl base ad object: only the members this app calls.
package io.bidmachine

import android.app.Activity
import android.content.Context

abstract class AdObjectImpl(
    private val contextProvider: ContextProvider,
    private val processCallback: AdProcessCallback,
    private val adRequest: AdRequest<*, *>,
    private val adObjectParams: Any?,
    private val unifiedAdRequestParams: Any?
) {
    fun getAdRequest(): AdRequest<*, *> = adRequest

    fun getProcessCallback(): AdProcessCallback = processCallback

    fun getApplicationContext(): Context = contextProvider.getContext().applicationContext

    fun getActivity(): Activity? = contextProvider.getActivity()

    // Returns the SDK's unified callback, whose type lives outside this package.
    abstract fun createUnifiedCallback(adProcessCallback: AdProcessCallback): Any?

    open fun onClicked() {
    }

    open fun onDestroy() {
    }
}
