// Stand-in for DataStore's Preferences.Key: only the members this app calls.
package datastore

data class PreferenceKey<T>(val name: String) {
    override fun toString(): String = name
}
