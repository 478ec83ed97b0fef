// Stand-in for AndroidX DataStore's Preferences snapshot.
package p3

interface PreferencesSnapshot {
    fun asMap(): Map<*, Any?>
}
