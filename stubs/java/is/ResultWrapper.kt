// Stand-in for kotlin's Result box: holds a value or a ResultFailure.
package `is`

class ResultWrapper(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = (value as? ResultFailure)?.exception
    }
}
