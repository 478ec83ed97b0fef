// Stand-in for the Bidon Meta banner listener.
package org.bidon.meta.impl

class c_2(@JvmField val a: d_2, @JvmField val b: b_2)
