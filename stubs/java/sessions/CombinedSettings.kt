// Stand-in for Firebase Sessions' SessionsSettings (local then remote): only the members this app calls.
package sessions

class CombinedSettings(val localOverrideSettings: SettingsSource?, val remoteSettings: SettingsSource?)
