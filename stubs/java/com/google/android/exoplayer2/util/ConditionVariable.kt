// Stand-in for ExoPlayer's ConditionVariable: only the members this app calls.
package com.google.android.exoplayer2.util

class ConditionVariable {
    private var isOpen = false

    @Synchronized
    fun open(): Boolean {
        if (isOpen) return false
        isOpen = true
        (this as Object).notifyAll()
        return true
    }
}
