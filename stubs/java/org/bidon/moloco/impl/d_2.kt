// Stand-in for the Bidon Moloco banner listener.
package org.bidon.moloco.impl

class d_2(@JvmField val a: e_2)
