// Stand-in for the BidMachine SDK's Error protobuf message: only the members this app calls.
package io.bidmachine.protobuf.sdk

class Error private constructor(private val error: Data?, private val reason: Data?) {
    class Data private constructor(private val code: Int, private val description: String?) {
        class Builder internal constructor() {
            private var code = 0
            private var description: String? = null

            fun setCode(value: Int): Builder = apply { code = value }

            /**
             * Protobuf string setters throw NullPointerException on null; here null is kept as the
             * description.
             */
            fun setDescription(value: String?): Builder = apply { description = value }

            fun build(): Data = Data(code, description)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder internal constructor() {
        private var error: Data? = null
        private var reason: Data? = null

        fun setError(value: Data): Builder = apply { error = value }

        fun setReason(value: Data): Builder = apply { reason = value }

        fun build(): Error = Error(error, reason)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
