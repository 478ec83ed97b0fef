// Stand-in for the Appodeal ad SDK's Result extension (com.appodeal.ads.ext.asSuccess).
package com.appodeal.ads.ext

fun <T> T.asSuccess(): Result<T> = Result.success(this)
