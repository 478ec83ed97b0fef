// Stand-in for the Smaato SDK's unified bidding cache: no markup is ever cached, so none matches.
package com.smaato.sdk.core.ub

class UbCache {
    companion object {
        @JvmStatic
        fun b(id: UbId, markup: AdMarkup?): Boolean = false
    }
}
