// Stand-in for the Moloco SDK's OpenRTB bid response mapper.
package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.ortb.model.j_2

object d_2 {
    @JvmStatic
    fun a(response: j_2): Any = response
}
