// Stand-in for an ad SDK's load error: only the members this app calls.
package errors

class LoadRuntimeError(message: String) : RuntimeException(message) {
    companion object {
        @JvmStatic
        fun create(message: String): LoadRuntimeError = LoadRuntimeError(message)
    }
}
