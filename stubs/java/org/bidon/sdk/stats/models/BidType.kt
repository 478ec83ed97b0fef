// Stand-in for the Bidon SDK's BidType: only the members this app calls.
package org.bidon.sdk.stats.models

enum class BidType {
    RTB,
    CPM,
}
