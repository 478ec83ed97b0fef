/*
 * Parses a period such as "P3W": the digits between 'P' and the unit letter give n = 3, and 'W'
 * gives Week(3).
 */
package com.calnebex.billing.time

fun parsePeriod(str: CharSequence): Day? {
    if (!(str.length > 2 && str[0] == 'P')) return null

    val n = str.subSequence(
        1, str.length - 1
    ).toString().toInt()

    return when (str[str.length - 1]) {
        'D' -> Day(n)
        'W' -> Week(n)
        'M' -> Month(n)
        'Y' -> Year(n)
        else -> null
    }
}
