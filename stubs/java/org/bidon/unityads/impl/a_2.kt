// Stand-in for the Bidon Unity Ads adapter's banner listener: only the members this app calls.
package org.bidon.unityads.impl

open class a_2(@JvmField val ad: b_2)
