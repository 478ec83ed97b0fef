// Stand-in for Google Mobile Ads' AdValue: the paid-event value the app turns into a price.
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
