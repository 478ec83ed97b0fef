package app.billing.time

/**
 * A billing period given in ISO 8601 form ("P1W", "P3M", "P1Y", "P3D"), counted in days with
 * months as 30 and years as 365 days.
 */
class Day(val period: String) {
    private val parts: List<Pair<Int, Char>> =
        Regex("(\\d+)([DWMY])").findAll(period).map { it.groupValues[1].toInt() to it.groupValues[2][0] }.toList()

    val days: Int = parts.sumOf { (count, unit) ->
        when (unit) {
            'W' -> count * 7
            'M' -> count * 30
            'Y' -> count * 365
            else -> count
        }
    }

    /** E.g. "1 month" or "3 days". */
    override fun toString(): String = parts.joinToString(" ") { (count, unit) ->
        val name = when (unit) {
            'W' -> "week"
            'M' -> "month"
            'Y' -> "year"
            else -> "day"
        }
        if (count == 1) "$count $name" else "$count ${name}s"
    }
}
