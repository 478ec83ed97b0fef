package com.appodeal.ads

/**
 * Comparator over [a], an array of key selectors; kind 3 compares by the first key that differs,
 * like compareBy(*selectors).
 */
class z_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            3 -> for (selector in a as Array<Function1<Any?, Comparable<Any?>?>>) {
                val result = compareValues(selector(first), selector(second))
                if (result != 0) return result
            }
        }
        return 0
    }
}
