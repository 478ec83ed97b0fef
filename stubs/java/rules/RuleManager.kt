// Stand-in for the Facebook SDK's event rule manager: only the members this app calls.
package rules

object RuleManager {
    @JvmField
    var enabled: Boolean = false
}
