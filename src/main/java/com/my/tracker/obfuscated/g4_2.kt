package com.my.tracker.obfuscated

import app.billing.BillingManager

/**
 * The app's tasks posted to a handler; [kind] 23 connects a new billing manager once its
 * constructor has returned.
 */
class g4_2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as BillingManager).connect()
        }
    }
}
