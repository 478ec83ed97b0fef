// Stand-in for the Smaato SDK's FunctionUtils: its empty action.
package com.smaato.sdk.core.util.fi

class FunctionUtils {
    companion object {
        @JvmStatic
        fun a() {}
    }
}
