// Stand-in for Firebase Sessions' SessionsSettings: only the members this app calls.
package services

class SettingsRepository(val localOverrides: SettingsSource, val remote: SettingsStore)
