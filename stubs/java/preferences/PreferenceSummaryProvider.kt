// Stand-in for AndroidX Preference's Preference.SummaryProvider: only the members this app calls.
package preferences

import androidx.preference.Preference

interface PreferenceSummaryProvider {
    fun provideSummary(preference: Preference): CharSequence?
}
