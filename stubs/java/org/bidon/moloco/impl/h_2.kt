// Stand-in for the Bidon Moloco interstitial listener.
package org.bidon.moloco.impl

class h_2(@JvmField val a: i)
