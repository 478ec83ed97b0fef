// Stand-in for the BidMachine SDK's SDKEvent analytics protobuf message: only the members this app calls.
package io.bidmachine.protobuf.analytics.events

import com.ralrero.protobuf.StringValue
import com.ralrero.protobuf.Struct
import io.bidmachine.protobuf.sdk.Error

class SDKEvent private constructor(private val fields: Map<String, Any?>) {
    class Builder internal constructor() {
        private val fields = LinkedHashMap<String, Any?>()

        fun setAction(value: Int): Builder = apply { fields["action"] = value }

        fun setContext(value: Struct): Builder = apply { fields["context"] = value }

        /**
         * Generated protobuf setters throw NullPointerException on null; this one stores null as
         * the field value.
         */
        fun setStartTime(value: Any?): Builder = apply { fields["start_time"] = value }

        fun setFinishTime(value: Any?): Builder = apply { fields["finish_time"] = value }

        fun setAdType(value: StringValue): Builder = apply { fields["ad_type"] = value }

        fun setNetwork(value: StringValue): Builder = apply { fields["network"] = value }

        fun setPrice(value: Double): Builder = apply { fields["price"] = value }

        fun setCustomParams(value: Struct): Builder = apply { fields["custom_params"] = value }

        fun setError(value: Error.Builder): Builder = apply { fields["error"] = value.build() }

        fun build(): SDKEvent = SDKEvent(LinkedHashMap(fields))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
