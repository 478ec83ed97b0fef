/*
 * Computes one price value per type code from priceInfo. Code 0 parses the billing period, 2
 * converts micros to units, and 3 and 4 give the currency and a default-locale currency formatter.
 * Codes 5 and 6 format weekRatio, while 1 and other codes format weekRatio divided by duration2's
 * days, or give null when there is no duration.
 */
package app.billing

import app.period.DayPeriod
import app.period.MonthYearPeriod
import app.period.WeekPeriod

import io.sentry.hints.j_2

import java.text.NumberFormat
import java.util.Currency

// Computes one of the lazily cached price values, chosen by type
class PriceFormatter(
    private val priceInfo: PricePhase,
    private val type: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // ISO 8601 billing period such as P1W, P3M or P1Y
                val period = priceInfo.pricingPhase.billingPeriod
                var periodInfo: DayPeriod? = null
                // Strings of two or fewer characters, or ones not starting with P, yield null.
                if (period.length > 2) {
                    if (period[0] == 'P') {
                        // Takes the digits between P and the unit letter: P3M gives 3 and
                        // MonthYearPeriod(3, 0), and P2W gives WeekPeriod(14).
                        val number = period.subSequence(1, period .length-1).toString().toInt()
                        val last = period.last()
                        periodInfo = when (last) {
                            'D' -> DayPeriod(number)
                            'W' -> WeekPeriod(number * 7)
                            'M' -> MonthYearPeriod(number, 0)
                            'Y' -> MonthYearPeriod(number, 1)
                            else -> null
                        }
                    }
                }
                periodInfo
            }

            1 -> priceInfo.duration2
                ?.let { priceInfo.monthRatio.value.format(priceInfo.weekRatio / it.days) }

            // For example, 4990000 micros gives 4.99.
            2 -> priceInfo.pricingPhase.priceAmountMicros / 1e6f
            3 -> Currency.getInstance(priceInfo.pricingPhase.priceCurrencyCode)
            4 -> NumberFormat.getCurrencyInstance().also {
                it.currency = priceInfo.currency
            }
            5 -> priceInfo.monthRatio.value.format(priceInfo.weekRatio)
            6 -> j_2.e(subscriptionFormatter, priceInfo.weekRatio)
            else -> priceInfo.duration2
                ?.let { j_2.e(subscriptionFormatter, priceInfo.weekRatio / it.days) }
        }
    }
}
