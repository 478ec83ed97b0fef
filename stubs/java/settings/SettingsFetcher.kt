// Stand-in for Firebase Sessions' SettingsFetcher: only the members this app calls.
package settings

class SettingsFetcher
