// Stand-in for the ad SDK's internal ads manager that banner callbacks report their events to: only the members this app calls.
package ads

import android.util.Log

class AdsManager private constructor() {

    fun dispatch(code: Int, arg: Any?) {
        Log.d("AdsManager", "event $code: $arg")
    }

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance(): AdsManager = instance
    }
}
