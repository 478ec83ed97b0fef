// Stand-in for Digital Turbine Ignite's error reporter (renamed by R8): logs the error locally.
package w8

import android.util.Log

object a_2 {
    @JvmStatic
    fun b(category: c_2, error: Any?) {
        Log.w("OneDT", "$category: $error")
    }
}
