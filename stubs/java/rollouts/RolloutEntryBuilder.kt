// Stand-in for Firebase Remote Config's RolloutAssignment builder: only the members this app calls.
package rollouts

/**
 * build reports only a missing templateVersion; other nulls throw NullPointerException and a null
 * parameterValue becomes empty, unlike the real builder, which names every missing property.
 */
class RolloutEntryBuilder {
    var rolloutId: String? = null
    var variantId: String? = null
    var parameterKey: String? = null
    var parameterValue: String? = null
    var templateVersion: Long = 0L
    var setFlags: Int = 0

    fun build(): Entry {
        check(setFlags and 1 != 0) { "Missing required properties: templateVersion" }
        return Entry(rolloutId!!, variantId!!, parameterKey!!, parameterValue ?: "", templateVersion)
    }

    data class Entry(
        val rolloutId: String,
        val variantId: String,
        val parameterKey: String,
        val parameterValue: String,
        val templateVersion: Long,
    )
}
