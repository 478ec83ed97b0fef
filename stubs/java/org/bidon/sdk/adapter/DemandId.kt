// Stand-in for the Bidon SDK's DemandId: only the members this app calls.
package org.bidon.sdk.adapter

data class DemandId(val demandId: String)
