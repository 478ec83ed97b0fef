package app.core2

/** Marker a [LazyValue] holds until its initializer has run. */
object UninitializedValue
