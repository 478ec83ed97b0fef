// Stand-in for kotlinx.coroutines' Dispatchers (renamed by R8).
package jt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object i0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
