// Stand-in for the Smaato SDK's ConfigFeatures builder (obfuscated e_2): only the members this app calls.
package com.smaato.sdk.core.remoteconfig.global

class e_2(@JvmField val kind: Int) {
    /** The feature values by name, or null while none were set. */
    @JvmField
    var b: Any? = null

    /** An instance of the merged class's [kind] case that holds [target] in [b]. */
    constructor(target: Any?, kind: Int) : this(kind) {
        b = target
    }

    /** The merged connection-pool form (idle connections and keep-alive); the client keeps its own pool. */
    constructor(
        kind: Int, a: Int, c: Int, d: Int, maxIdle: Int, e: Any?, taskRunner: Any?, f: Boolean, g: Boolean,
    ) : this(kind)
}
