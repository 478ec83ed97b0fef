// Stand-in for a Verve (PubNative) SDK helper that builds the error for an unexpected element: only the members this app calls.
package net.pubnative.lite.sdk.banner.presenter

object a_2 {
    @JvmStatic
    fun d(iterator: Iterator<*>): Throwable = ClassCastException("Unexpected element: ${iterator.next()}")
}
