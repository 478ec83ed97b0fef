// Stand-in for the Bidon Moloco adapter's demand id holder: only the members this app calls.
package org.bidon.moloco

import org.bidon.sdk.adapter.DemandId

object c_2 {
    @JvmField
    val a = DemandId("moloco")
}
