package com.calnebex.core

/**
 * A listener that is given one value, e.g. the newly selected index or a changed flag.
 */
fun interface Action<T> {
    fun run(value: T)
}
