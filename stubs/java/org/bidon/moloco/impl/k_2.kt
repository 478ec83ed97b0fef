// Stand-in for the Bidon Moloco rewarded listener.
package org.bidon.moloco.impl

class k_2(@JvmField val a: l_2)
