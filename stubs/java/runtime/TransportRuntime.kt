// Stand-in for the Google transport runtime: its uploader sends nothing.
package runtime

import android.util.Log

class TransportRuntime private constructor() {
    @JvmField
    val uploader: Uploader = Uploader()

    class Uploader {
        // Only logs; the library's uploader sends stored events.
        fun upload(context: TransportContext, attemptNumber: Int) {
            Log.d("TransportRuntime", "upload ${context.backendName} attempt $attemptNumber skipped")
        }
    }

    companion object {
        private val instance = TransportRuntime()

        @JvmStatic
        fun getInstance(): TransportRuntime = instance
    }
}
