package app.lazy

/** A value computed on first use: Kotlin's [kotlin.Lazy]. */
typealias LazyValue<T> = kotlin.Lazy<T>
