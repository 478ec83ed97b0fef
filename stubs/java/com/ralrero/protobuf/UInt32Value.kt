// Stand-in for the protobuf UInt32Value wrapper message: only the members this app calls.
package com.ralrero.protobuf

class UInt32Value private constructor(private val value: Int) {
    fun getValue(): Int = value

    class Builder internal constructor() {
        private var value = 0

        fun setValue(value: Int): Builder {
            this.value = value
            return this
        }

        fun build(): UInt32Value = UInt32Value(value)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
