// Stand-in for the Moloco SDK facade: only the members this app calls.
package com.moloco.sdk.publisher

object Moloco {
    val mediationInfo: MediationInfo? = null

    class MediationInfo(val name: String)
}
