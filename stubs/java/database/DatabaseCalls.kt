// Stand-in for Room's coroutine call helper: only the members this app calls; there is no database work to run.
package database

import kotlin.coroutines.Continuation

object DatabaseCalls {
    @JvmStatic
    fun execute(dao: Any?, continuation: Continuation<Any?>): Any? = Unit
}
