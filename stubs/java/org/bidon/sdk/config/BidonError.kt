// Stand-in for the Bidon SDK's BidonError: only the members this app calls.
package org.bidon.sdk.config

import org.bidon.sdk.adapter.DemandId

sealed class BidonError(message: String?) : Throwable(message) {
    class Unspecified(val demandId: DemandId?, message: String? = null) : BidonError(message)

    class IncorrectAdUnit(val demandId: DemandId?, message: String) : BidonError(message)
}
