// Stand-in for an SDK's result callback interface: only the members this app overrides.
package callbacks

interface ResultCallback {
    fun execute(result: Any?)

    fun onError(e: Throwable)
}
