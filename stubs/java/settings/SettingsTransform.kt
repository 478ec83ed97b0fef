// Stand-in for Crashlytics' parsed settings: only the members this app calls.
package settings

interface SettingsTransform
