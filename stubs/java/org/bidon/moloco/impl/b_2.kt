// Stand-in for the Bidon Moloco adapter's banner auction params: only the members this app calls.
package org.bidon.moloco.impl

open class b_2(@JvmField val e: String?)
