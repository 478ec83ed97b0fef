// Stand-in for Firebase Performance's device cache: its lazily opened shared preferences.
package perf

import android.content.SharedPreferences

class PrefsCache {
    @JvmField
    var prefs: SharedPreferences? = null
}
