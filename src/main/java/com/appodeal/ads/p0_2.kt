package com.appodeal.ads

import com.calnebex.zenrotro.ext.PackBase

/**
 * Lazy initializer over a native pack handle [a]; kind 6 asks whether the pack is Opus encoded.
 */
class p0_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        6 -> PackBase.isOpusPack(a as Long)
        else -> null
    }
}
