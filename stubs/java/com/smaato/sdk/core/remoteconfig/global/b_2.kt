// Stand-in for the Smaato SDK's ConfigButtonDelays builder (obfuscated b_2).
package com.smaato.sdk.core.remoteconfig.global

class b_2 {
    @JvmField
    var a: ConfigButtonDelays.DelayOptions? = null

    @JvmField
    var b: ConfigButtonDelays.DelayOptions? = null
}
