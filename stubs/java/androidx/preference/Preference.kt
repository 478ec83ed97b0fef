// Stand-in for AndroidX Preference's Preference: only the members this app calls.
package androidx.preference

import android.content.Context

open class Preference(val context: Context)
