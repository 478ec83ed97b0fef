// Stand-in for the Bidon SDK's Ad: only the members this app calls.
package org.bidon.sdk.ads

open class Ad(@JvmField val demandAd: Any?)
