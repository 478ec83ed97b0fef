// Stand-in for the Facebook SDK's attribution-reporting trigger manager.
package attribution

class AttributionManager {
    companion object {
        @JvmField
        val instance = AttributionManager()
    }
}
