// Stand-in for the Smaato SDK's Objects helper: runs an action with a value that is not null.
package com.smaato.sdk.core.util

import java.util.function.Consumer

class Objects {
    companion object {
        @JvmStatic
        fun <T> onNotNull(value: T?, action: Any?) {
            @Suppress("UNCHECKED_CAST")
            if (value != null) (action as? Consumer<T>)?.accept(value)
        }
    }
}
