package app.throttle

/**
 * Lets a trigger through at most once per [intervalMs]; reset by clearing [isThrottled].
 */
class Throttle(private val intervalMs: Long) {
    var lastTriggerTime = 0L
    var isThrottled = false

    fun tryTrigger(now: Long): Boolean {
        if (isThrottled && now - lastTriggerTime < intervalMs) return false
        lastTriggerTime = now
        isThrottled = true
        return true
    }
}
