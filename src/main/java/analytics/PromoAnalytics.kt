package analytics

import android.os.Bundle

/**
 * Analytics events of the promo banners.
 */
object PromoAnalytics {
    /** A tap on the premium promo, which opens the premium screen from the library. */
    @JvmStatic
    fun logPremiumClick(analytics: AnalyticsLogger) {
        analytics.logEventNamed(Bundle().apply { putString("from", "lib") }, "premium_click")
    }
}
