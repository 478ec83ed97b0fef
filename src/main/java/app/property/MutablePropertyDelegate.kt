package app.property

/** A read-write property delegate: Kotlin's [kotlin.properties.ReadWriteProperty]. */
typealias MutablePropertyDelegate<T, V> = kotlin.properties.ReadWriteProperty<T, V>
