// Stand-in for the Facebook SDK's attribution identifiers holder: only the members this app calls.
package com.facebook.internal

class AttributionIdentifiers {
    /** When the identifiers were gathered, in ms. */
    @JvmField var a: Long = 0L

    /** The Android advertising id. */
    @JvmField var b: String? = null

    /** Whether ad tracking is limited. */
    @JvmField var c: Boolean = false

    /** The attribution id from the Facebook app's provider. */
    @JvmField var d: String? = null

    /** The installer's package name. */
    @JvmField var e: String? = null

    fun a(): String? = b

    companion object {
        /** The last identifiers gathered. */
        @JvmField var f: AttributionIdentifiers? = null
    }
}
