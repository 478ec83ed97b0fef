package app.property

/** A read-only property delegate: Kotlin's [kotlin.properties.ReadOnlyProperty]. */
typealias PropertyDelegate<T, V> = kotlin.properties.ReadOnlyProperty<T, V>
