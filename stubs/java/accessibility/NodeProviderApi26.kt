// Stand-in for AndroidX's accessibility node provider for API 26+: only the members this app calls.
package accessibility

class NodeProviderApi26(compat: Any?) : NodeProviderBase(compat)
