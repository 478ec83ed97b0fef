package app.callback

/**
 * Marks the owner that a context-backed PrefBooleanDelegate is made for; the delegate only keeps
 * it.
 */
interface PreferenceCallback
