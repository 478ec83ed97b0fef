// Stand-in for the BidMachine SDK's AdExtension protobuf messages: only the members this app calls.
package io.bidmachine.protobuf

import com.ralrero.protobuf.Struct

class AdExtension private constructor() {
    class EventConfiguration(
        private val url: String = "",
        private val actions: List<Int> = emptyList(),
        private val context: Struct = Struct.newBuilder().build()
    ) {
        fun getUrl(): String = url

        fun getActionsList(): List<Int> = actions

        fun getContext(): Struct = context

        /**
         * Protobuf messages compare all fields by value; here context is compared by reference
         * only.
         */
        override fun equals(other: Any?): Boolean =
            other is EventConfiguration && other.url == url && other.actions == actions && other.context === context

        override fun hashCode(): Int = url.hashCode() * 31 + actions.hashCode()

        companion object {
            private val DEFAULT_INSTANCE = EventConfiguration()

            @JvmStatic
            fun getDefaultInstance(): EventConfiguration = DEFAULT_INSTANCE
        }
    }
}
