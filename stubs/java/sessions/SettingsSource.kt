// Stand-in for Firebase Sessions' SettingsSource interface: only the members this app calls.
package sessions

interface SettingsSource
