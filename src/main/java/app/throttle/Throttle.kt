package app.throttle

/**
 * A throttle's state: when it last let a trigger through, and whether it holds triggers back.
 */
class Throttle {
    var lastTriggerTime = 0L
    var isThrottled = false
}
