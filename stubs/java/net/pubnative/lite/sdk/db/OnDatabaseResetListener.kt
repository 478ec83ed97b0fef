// Stand-in for the HyBid SDK's OnDatabaseResetListener: only the member this app implements.
package net.pubnative.lite.sdk.db

interface OnDatabaseResetListener {
    fun onDatabaseReset()
}
