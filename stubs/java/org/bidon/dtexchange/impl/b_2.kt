// Stand-in for the Bidon DT Exchange adapter's banner events listener: only the members this app calls.
package org.bidon.dtexchange.impl

open class b_2(@JvmField val ad: d_2)
