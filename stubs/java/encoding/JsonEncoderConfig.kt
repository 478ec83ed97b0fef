// Stand-in for Firebase encoders' JSON data encoder settings: only the members this app calls.
package encoding

class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, Any?> = emptyMap(),
    val valueEncoders: Map<Class<*>, Any?> = emptyMap(),
    val fallbackEncoder: Any? = null,
    val ignoreNullValues: Boolean = false,
)
