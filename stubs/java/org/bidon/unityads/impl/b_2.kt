// Stand-in for the Bidon Unity Ads adapter's banner ad: only the members this app calls.
package org.bidon.unityads.impl

open class b_2 {
    @JvmField
    var c: Any? = null
}
