// Stand-in for kotlin's ResultKt (renamed by R8): throwOnFailure for a coroutine body's resume value.
package sm

import `is`.ResultFailure

object b_2 {
    @JvmStatic
    fun D(result: Any?) {
        if (result is ResultFailure) throw result.exception
        if (result is Result<*>) result.getOrThrow()
    }
}
