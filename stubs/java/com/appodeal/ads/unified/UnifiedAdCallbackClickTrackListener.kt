// Stand-in for the Appodeal SDK's click-tracking callback of unified ads.
package com.appodeal.ads.unified

import org.json.JSONObject

interface UnifiedAdCallbackClickTrackListener {
    fun onTrackSuccess(response: JSONObject?)
}
