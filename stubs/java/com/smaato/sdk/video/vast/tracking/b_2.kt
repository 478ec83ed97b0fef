// Stand-in for the Smaato video SDK's tracking filter (obfuscated b_2): the trackings already fired.
package com.smaato.sdk.video.vast.tracking

import com.smaato.sdk.video.vast.model.Tracking

class b_2 {
    @JvmField
    val b: MutableSet<Tracking?> = HashSet()
}
