// Stand-in for the Facebook SDK's event retry queue: only the members this app calls.
package eventretry

object RetryQueue {
    @JvmField
    val skippedCodes: Set<Int> = setOf(-1)

    @JvmField
    val retryCodes: Set<Int> = setOf(503, 504, 429)

    @JvmField
    var retryCount: Int = 0

    private val pending = ArrayList<Any?>()

    @JvmStatic
    fun pending(): MutableList<Any?> = pending
}
