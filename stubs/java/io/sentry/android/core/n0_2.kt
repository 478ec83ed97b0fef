// Stand-in for Sentry Android's app start holder (obfuscated n0_2): the session start time in ms.
package io.sentry.android.core

import java.util.concurrent.atomic.AtomicLong

class n0_2 {
    @JvmField
    val a = AtomicLong()
}
