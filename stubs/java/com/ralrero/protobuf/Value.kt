// Stand-in for the protobuf Struct field Value message: only the members this app calls.
package com.ralrero.protobuf

class Value private constructor(private val stringValue: String?) {
    class Builder internal constructor() {
        private var stringValue: String? = null

        fun setStringValue(value: String?): Builder {
            stringValue = value
            return this
        }

        fun build(): Value = Value(stringValue)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
