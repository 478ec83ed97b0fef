// Stand-in for the native ad request's asset requirements: only the members this app calls.
package nativead

class AssetRequirements(@JvmField val validateAssets: Boolean, private val required: Set<Any?>) {
    fun isRequired(type: Any?): Boolean = required.isEmpty() || required.contains(type)
}
