// Stand-in for Firebase encoders' JSON value writer: only the members this app calls; it writes plain JSON values.
package encoding

import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    val objectEncoders: Map<Class<*>, Any?>,
    val valueEncoders: Map<Class<*>, Any?>,
    val fallbackEncoder: Any?,
    val ignoreNullValues: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    /**
     * The encoder maps and fallback are never consulted, so other values are written as toString()
     * text, where Firebase looks up the encoder registered for the class.
     */
    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((k, v) in value) {
                    if (v == null && ignoreNullValues) continue
                    jsonWriter.name(k.toString())
                    add(v)
                }
                jsonWriter.endObject()
            }
            is Iterable<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            else -> jsonWriter.value(value.toString())
        }
        return this
    }

    fun close() {
        jsonWriter.flush()
    }
}
