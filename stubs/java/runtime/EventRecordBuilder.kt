// Stand-in for the Google transport runtime's EventInternal builder: only the members this app calls.
package runtime

class EventRecordBuilder {
    class Record(
        @JvmField val transportName: String,
        @JvmField val encodedPayload: EncodedBody,
        @JvmField val code: Int?,
        @JvmField val eventMillis: Long,
        @JvmField val uptimeMillis: Long,
        @JvmField val autoMetadata: Map<String, String>
    )

    @JvmField
    var autoMetadata: MutableMap<String, String>? = null

    @JvmField
    var eventMillis: Long? = null

    @JvmField
    var uptimeMillis: Long? = null

    @JvmField
    var transportName: String? = null

    @JvmField
    var encodedPayload: EncodedBody? = null

    @JvmField
    var code: Int? = null

    /**
     * Unlike the library's generated builder, which names every missing property in one message,
     * this stub throws at the first one.
     */
    fun build(): Record = Record(
        transportName ?: throw IllegalStateException("Missing required properties: transportName"),
        encodedPayload ?: throw IllegalStateException("Missing required properties: encodedPayload"),
        code,
        eventMillis ?: throw IllegalStateException("Missing required properties: eventMillis"),
        uptimeMillis ?: throw IllegalStateException("Missing required properties: uptimeMillis"),
        autoMetadata ?: throw IllegalStateException("Missing required properties: autoMetadata")
    )
}
