/*
 * Models one scroll axis: a position and a velocity advanced once per update call. Motion past the
 * range 0..maxOffset meets rubber-band resistance, friction slows it, and it can optionally snap
 * to a fixed step and ease toward a target. Touch code drives it through snapTo, fling and
 * release, while update and settle are meant to run each frame. Each change to position or
 * velocity notifies the listeners. Unless enabled is set, which only the one-argument constructor
 * does, getPosition and getVelocity report 0 and fling, release, settle and update do nothing.
 */
package app.layout

import providers.ProviderHolder

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScrollPhysics {
    @JvmField
    var velocity = 0f
    @JvmField
    var position = 0f

    var locked = false
    var enabled = false

    var listeners = mutableListOf<() -> Unit>()

    constructor(listener: () -> Unit) {
        listeners.add(listener)
        enabled = true
    }

    constructor()

    /**
     * Fraction of the range scrolled: position 150 with maxOffset 600 gives 0.25. It is 0 until
     * update has set maxOffset.
     */
    fun getProgress() = if (maxOffset != null) getPosition() / maxOffset!! else 0f

    fun getPosition() = if (enabled) position else 0f

    fun getVelocity() = if (!enabled || locked) 0f else velocity

    /**
     * Divisor for target easing: each update covers 1/smoothing of the remaining gap, so 5 closes
     * a fifth per step.
     */
    var smoothing = 5f

    var providerHolder = ProviderHolder()

    var viewSize: Float? = null
    var contentSize: Float? = null

    /**
     * Setting a provider clears targetValue and the reverse, so at most one target is active.
     * providerHolder is told about each new provider.
     */
    var targetProvider: (() -> Number)? = null
        set(value) {
            if (field != value) {
                if (value != null) {
                    targetValue = null
                }
                field = value
                providerHolder.update(value)
            }
        }

    var targetValue: Float? = null
        set(value) {
            if (field != value) {
                if (value != null) {
                    targetProvider = null
                }
                field = value
            }
        }

    var maxOffset: Float? = null

    var snapEnabled = false

    /**
     * When true, a provider's value is read as an absolute position rather than a progress
     * fraction.
     */
    var positionMode = false

    // Recent touch positions; the oldest one is used for the release velocity
    var samples: FloatArray = FloatArray(2)

    fun snapTo(position: Float) {
        // Fills the whole history so that an immediate release produces a velocity from this point
        // only.
        samples.fill(position)
        setVelocity(0f)
    }

    fun fling(deltaPosition: Float, maxPosition: Float, lastSample: Float) {
        if (!enabled || locked) {
            return
        }
        var newDeltaPosition = deltaPosition
        // Past either end, deltas pushing further out are divided by a tenth of the overshoot, at
        // least 1. At 50 px above the start, a -10 delta becomes -2.
        if (getPosition() < 0f && newDeltaPosition < 0f) {
            newDeltaPosition /= max(-getPosition() / 10f, 1f)
        } else if (getPosition() > maxPosition && newDeltaPosition > 0f) {
            newDeltaPosition /= max((getPosition() - maxPosition) / 10f, 1f)
        }
        // moveTo also drops any target, so the finger takes over from easing.
        moveTo(getPosition() + newDeltaPosition)
        // Shifts the history one slot toward the front and appends lastSample, so samples[0]
        // always holds the oldest value.
        for (index in samples.indices) {
            samples[index] = if (index < samples.size - 1) samples[index + 1] else lastSample
        }
    }

    fun release(lastX: Float) {
        if (!enabled || locked) {
            return
        }
        // Velocity is half the distance from the oldest sample to the release point: oldest 300
        // and release 260 give 20 per update.
        setVelocity((samples.first() - lastX) / 2f)
    }

    fun settle(maxPosition: Float, child: Float) {
        if (!enabled || locked) {
            return
        }
        // Spring back: an overshoot of 100 past maxPosition adds -2 to the velocity on each call.
        val force = when {
            getPosition() < 0f -> -getPosition() / 50f
            getPosition() > maxPosition -> -(getPosition() - maxPosition) / 50f
            else -> 0f
        }

        setVelocity(getVelocity() + force)

        if (snapEnabled) {
            // With snapping on and motion nearly stopped inside the range, the position moves
            // toward the nearest multiple of child. Step 100 at position 230 gives a remainder of
            // 30, so it moves by -6, a fifth of the gap; within 2 px it jumps the rest.
            val snapRemainder = getPosition() % child
            if (abs(getVelocity()) <= 1f && getPosition() > 0f && getPosition() < maxPosition) {
                setPosition(getPosition() + if (snapRemainder > child / 2f) {
                    (child - snapRemainder) / if (child - snapRemainder > 2f) 5f else 1f
                } else {
                    -snapRemainder / if (snapRemainder > 2f) 5f else 1f
                })
            }
        }
    }

    fun moveTo(newPosition: Float) {
        // An unchanged position neither notifies listeners nor clears the target.
        if (getPosition() == newPosition) {
            return
        }
        setPosition(newPosition)
        targetValue = null
        targetProvider = null
    }

    fun onIdle() {}

    fun setPosition(value: Float) {
        // Listeners run before the field is written, so any listener that reads position sees the
        // old value.
        if (position != value) {
            for (index in 0 until listeners.size) {
                listeners[index]()
            }
        }

        position = value
    }

    fun setVelocity(value: Float) {
        if (velocity != value) {
            for (index in 0 until listeners.size) {
                listeners[index]()
            }
        }
        velocity = value
    }

    fun update(contentSize: Float, viewSize: Float) {
        this.viewSize = viewSize
        this.contentSize = contentSize
        val maxOffset = contentSize - viewSize
        this.maxOffset = maxOffset

        if (enabled) {
            // Velocity of magnitude 1 or less counts as stopped and is neither applied nor
            // decayed.
            if (!locked && abs(getVelocity()) > 1f) {
                // Outward velocity past an end is damped the same way fling damps drags.
                setPosition(
                    getPosition() + when {
                        getPosition() < 0f && getVelocity() < 0f -> getVelocity() / max(
                            -getPosition() / 10f,
                            1f
                        )

                        getPosition() > maxOffset && getVelocity() > 0f -> getVelocity() / max(
                            (getPosition() - maxOffset) / 10f,
                            1f
                        )

                        else -> getVelocity()
                    })

                // Friction after the move is 0.95 inside the range and 0.8 when heading further
                // out. When heading back in, the factor ranges from 0.02 to 0.85 and grows with
                // the overshoot relative to a tenth of viewSize: viewSize 800 and overshoot 40
                // give 0.5.
                setVelocity(
                    getVelocity() * when {
                        getPosition() < 0f -> {
                            when {
                                getVelocity() > 0f -> min(
                                    max(
                                        -getPosition() / (viewSize / 10f),
                                        0.02f
                                    ), 0.85f
                                )

                                else -> 0.8f
                            }
                        }

                        getPosition() > maxOffset -> {
                            when {
                                getVelocity() < 0f -> min(
                                    max(
                                        (getPosition() - maxOffset) / (viewSize / 10f),
                                        0.02f
                                    ), 0.85f
                                )

                                else -> 0.8f
                            }
                        }

                        else -> 0.95f
                    }
                )
            }

            // A provider target takes precedence over targetValue. Both ease by 1/smoothing of the
            // gap per update and stop within 0.001, but only targetValue is cleared once reached.
            targetProvider?.invoke()?.toFloat()?.let { target ->
                if (positionMode) {
                    if (abs(target - getPosition()) > 0.001f) {
                        setPosition(getPosition() + (target - getPosition()) / smoothing)
                    }
                } else if (abs(target - getProgress()) > 0.001f && maxOffset != null) {
                    // Progress 0.2, target 0.7, smoothing 5 and maxOffset 1000 give a position of
                    // 300.
                    setPosition(maxOffset * (getProgress() + (target - getProgress()) / smoothing))
                }
            } ?: targetValue?.let { target ->
                if (abs(target - getProgress()) > 0.001f && maxOffset != null) {
                    setPosition(maxOffset * (getProgress() + (target - getProgress()) / smoothing))
                } else {
                    targetValue = null
                }
            }
        }
    }
}
