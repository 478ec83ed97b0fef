// Stand-in for the Facebook SDK's per-app session events state (obfuscated s_2): keeps the added events.
package com.facebook.appevents

class s_2 {
    private val events = ArrayList<e_2?>()

    @Synchronized
    fun a(event: e_2?) {
        events.add(event)
    }

    @Synchronized
    fun c(): Int = events.size
}
