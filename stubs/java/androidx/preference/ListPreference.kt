// Stand-in for AndroidX Preference's ListPreference: only the members this app calls.
package androidx.preference

import android.content.Context

open class ListPreference(context: Context) : Preference(context) {
    var entry: CharSequence? = null
}
