// Stand-in for kotlinx.coroutines' scope class (renamed by R8).
package ot

import kotlinx.coroutines.CoroutineScope

typealias d_2 = CoroutineScope
