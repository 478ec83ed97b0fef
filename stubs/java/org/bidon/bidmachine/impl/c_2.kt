// Stand-in for the Bidon BidMachine banner listener.
package org.bidon.bidmachine.impl

import org.bidon.sdk.stats.models.BidType

class c_2(@JvmField val a: d_2, @JvmField val b: BidType)
