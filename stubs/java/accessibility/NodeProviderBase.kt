// Stand-in for AndroidX's accessibility node provider (pre-API 26): only the members this app calls.
package accessibility

open class NodeProviderBase(@JvmField val compat: Any?)
