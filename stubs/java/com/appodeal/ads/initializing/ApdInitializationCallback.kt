// Stand-in for the Appodeal ad SDK's ApdInitializationCallback: the callback this app implements.
package com.appodeal.ads.initializing

interface ApdInitializationCallback {
    /** Null or empty when every requested ad type initialized. */
    fun onInitializationFinished(errors: List<Any?>?)
}
