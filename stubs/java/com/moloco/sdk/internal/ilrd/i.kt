// Stand-in for the media audio sink builder R8 placed under the Moloco SDK's ilrd package.
package com.moloco.sdk.internal.ilrd

import android.content.Context

class i(@JvmField val a: Context) {
    @JvmField
    var b: Boolean = false

    @JvmField
    var e: Any? = null

    @JvmField
    var g: Any? = null
}
