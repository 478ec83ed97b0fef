// Stand-in for kotlinx.coroutines' CoroutineStart (renamed by R8).
package jt

import kotlinx.coroutines.CoroutineStart

typealias z_2 = CoroutineStart
