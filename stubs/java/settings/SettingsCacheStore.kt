// Stand-in for Firebase Sessions' SettingsCacheStore: only the members this app calls.
package settings

class SettingsCacheStore
