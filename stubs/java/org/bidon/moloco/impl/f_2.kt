// Stand-in for the Bidon Moloco adapter's full-screen auction params: only the members this app calls.
package org.bidon.moloco.impl

open class f_2(@JvmField val d: String?)
