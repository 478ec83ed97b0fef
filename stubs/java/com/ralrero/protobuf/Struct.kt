// Stand-in for the protobuf Struct message: only the members this app calls.
package com.ralrero.protobuf

/**
 * Builder keys fields by name, so a repeated key keeps its last value.
 */
class Struct private constructor(private val fields: Map<String, Value>) {
    class Builder internal constructor() {
        private val fields = LinkedHashMap<String, Value>()

        fun putFields(key: String, value: Value): Builder {
            fields[key] = value
            return this
        }

        fun build(): Struct = Struct(LinkedHashMap(fields))
    }

    fun toBuilder(): Builder = Builder().also { builder -> fields.forEach { (k, v) -> builder.putFields(k, v) } }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
