// Stand-in for the protobuf StringValue wrapper message: only the members this app calls.
package com.ralrero.protobuf

class StringValue private constructor(private val value: String) {
    class Builder internal constructor() {
        private var value = ""

        fun setValue(value: String?): Builder {
            this.value = value ?: ""
            return this
        }

        fun build(): StringValue = StringValue(value)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
