// Stand-in for the Bidon Vungle adapter's banner listener: only the members this app calls.
package org.bidon.vungle.impl

open class c_2(@JvmField val ad: d_2, @JvmField val params: b_2)
