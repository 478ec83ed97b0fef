// Stand-in for an SDK's value callback interface: only the members this app overrides.
package callbacks

interface ValueCallback {
    fun onShow(value: Any?)
}
