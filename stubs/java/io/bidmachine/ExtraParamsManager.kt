// Stand-in for the BidMachine SDK's ExtraParamsManager: holds no extra parameters.
package io.bidmachine

import android.content.Context
import com.ralrero.protobuf.Struct

class ExtraParamsManager private constructor() {
    fun getPrivateStruct(context: Context?): Struct? = null

    companion object {
        private val instance = ExtraParamsManager()

        @JvmStatic
        fun get(): ExtraParamsManager = instance
    }
}
