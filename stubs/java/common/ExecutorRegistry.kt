// Stand-in for the Firebase app's component registry: no Firebase app runs here, so it holds no components.
package common

class ExecutorRegistry private constructor() {
    fun <T> get(type: Class<T>): T? = null

    companion object {
        private val instance = ExecutorRegistry()

        @JvmStatic
        fun getInstance(): ExecutorRegistry = instance
    }
}
