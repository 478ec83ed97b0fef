/*
 * Carries advertising and app set identifiers, with hand-written equality, hashing and text over
 * all five properties.
 */
package com.appodeal.ads.networking.binders

internal class AdvertisingInfo(
    val ifa: String,
    val advertisingTracking: String,
    val appSetId: String?,
    val appSetIdScope: String?,
    val advertisingIdGenerated: Boolean,
) : Binder {
    /**
     * Two instances are equal only when all five properties match, and the nullable app set fields
     * are compared null-safely.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisingInfo) return false
        if (ifa != other.ifa) return false
        if (advertisingTracking != other.advertisingTracking) return false
        if (advertisingIdGenerated != other.advertisingIdGenerated) return false
        if (appSetId != other.appSetId) return false
        if (appSetIdScope != other.appSetIdScope) return false
        return true
    }

    /**
     * Combines the same five properties as equals, so equal instances hash alike; each step
     * multiplies by 31, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = ifa.hashCode()
        result = 31 * result + advertisingTracking.hashCode()
        result = 31 * result + advertisingIdGenerated.hashCode()
        result = 31 * result + (appSetId?.hashCode() ?: 0)
        result = 31 * result + (appSetIdScope?.hashCode() ?: 0)
        return result
    }

    /**
     * The output starts with Advertising rather than the class name and lists
     * advertisingIdGenerated before the app set fields.
     */
    override fun toString(): String =
        "Advertising(ifa=$ifa, advertisingTracking=$advertisingTracking, advertisingIdGenerated=$advertisingIdGenerated, appSetId=$appSetId, appSetIdScope=$appSetIdScope)"
}
