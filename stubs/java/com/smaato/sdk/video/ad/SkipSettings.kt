// Stand-in for Smaato's video-ad skip settings: only the members this app calls.
package com.smaato.sdk.video.ad

class SkipSettings(private val interval: Long) {
    fun skipInterval(): Long = interval
}
