package services

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent to Firebase Analytics. Numbered events go under "event_<n>".
 */
class Analytics(private val firebase: FirebaseAnalytics) {
    fun logEvent(bundle: Bundle, name: String) = firebase.logEvent(name, bundle)

    fun logEvent(code: Int, bundle: Bundle?) = firebase.logEvent("event_$code", bundle)
}
