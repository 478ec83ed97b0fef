// Stand-in for Google Mobile Ads' AdSize: a banner width and height in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
