// Stand-in for Digital Turbine Ignite's error factory (renamed by R8): an error with its code and cause.
package kc

import w8.b_2

object a_2 {
    @JvmStatic
    fun g(cause: Throwable, code: b_2): Exception = Exception(code.name, cause)
}
