package com.vungle.ads.internal.util

/**
 * Change listener that runs the handler [a]; kind 2 is a pack's billing status, whose change
 * refreshes the pack list.
 */
class a_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            2 -> (a as () -> Any?).invoke()
        }
    }
}
