// Stand-in for the Facebook SDK's implicit purchase logging switch: off.
package purchases

object PurchaseLogging {
    @JvmStatic
    fun isImplicitEnabled(): Boolean = false
}
