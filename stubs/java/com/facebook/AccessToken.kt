// Stand-in for the Facebook SDK's AccessToken: only the members this app calls.
package com.facebook

import java.util.Date

/**
 * Empty token or ids pass here; the SDK's AccessToken throws.
 */
class AccessToken(
    @JvmField val e: String,
    @JvmField val h: String,
    @JvmField val i: String,
    permissions: Collection<String>?,
    declinedPermissions: Collection<String>?,
    expiredPermissions: Collection<String>?,
    @JvmField val f: Any?,
    @JvmField val a: Date,
    lastRefresh: Date,
    @JvmField val j: Date,
    @JvmField val k: String?
) {
    @JvmField
    val b: Set<String> = HashSet(permissions.orEmpty())

    @JvmField
    val c: Set<String> = HashSet(declinedPermissions.orEmpty())

    @JvmField
    val d: Set<String> = HashSet(expiredPermissions.orEmpty())

    @JvmField
    val g: Date = lastRefresh
}
