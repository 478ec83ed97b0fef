// Stand-in for Firebase Sessions' SettingsStore: only the members this app calls.
package settings

class SettingsStore
