// Stand-in for the protobuf DoubleValue wrapper message: only the members this app calls.
package com.ralrero.protobuf

class DoubleValue private constructor(private val value: Double) {
    class Builder internal constructor() {
        private var value = 0.0

        fun setValue(value: Double): Builder {
            this.value = value
            return this
        }

        fun build(): DoubleValue = DoubleValue(value)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
