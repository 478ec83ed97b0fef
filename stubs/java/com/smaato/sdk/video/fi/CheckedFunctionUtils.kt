// Stand-in for the Smaato video SDK's CheckedFunctionUtils: its identity function.
package com.smaato.sdk.video.fi

class CheckedFunctionUtils {
    companion object {
        @JvmStatic
        fun c(value: Any?): Any? = value
    }
}
