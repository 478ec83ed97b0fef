// Stand-in for the Facebook SDK's event rule store: only the members this app calls.
package rules

object RuleStore {
    private val rules = HashMap<String, Any?>()

    @JvmStatic
    fun all(): MutableMap<String, Any?> = rules
}
