// Stand-in for kotlin's Result.Failure: the boxed failure a resumed coroutine body receives.
package `is`

class ResultFailure(@JvmField val exception: Throwable)
