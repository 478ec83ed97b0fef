// Stand-in for an obfuscated ExoPlayer analytics event lambda (placed under io.sentry.android.replay.capture.e_2).
package io.sentry.android.replay.capture

class e_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int)
