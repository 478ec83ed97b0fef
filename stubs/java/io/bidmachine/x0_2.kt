// Stand-in for the BidMachine SDK's tracking URL sender: knows no tracking URLs and sends nothing.
package io.bidmachine

import android.util.Log

class x0_2 {
    companion object {
        // tracker stands for the SDK's event tracker type, which lives outside this package.
        @JvmStatic
        fun b(tracker: Any?, eventType: TrackEventType): ArrayList<String>? = null

        @JvmStatic
        fun c(url: String, callback: Any?) {
            Log.d("x0_2", "Tracking request to $url not sent")
        }

        // timing and eventContext stand for SDK types that live outside this package.
        @JvmStatic
        fun e(url: String, timing: Any?, actionCode: Int, errorCode: Int, eventContext: Any?): String = url
    }
}
