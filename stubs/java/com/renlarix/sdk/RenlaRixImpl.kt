// Stand-in for the RenlaRix SDK's implementation object: keeps the last result it is handed.
package com.renlarix.sdk

import com.renlarix.sdk.exception.Either

class RenlaRixImpl {
    private var lastResult: Either<*, *>? = null

    companion object {
        @JvmStatic
        fun a(impl: RenlaRixImpl, result: Either<*, *>) {
            impl.lastResult = result
        }
    }
}
