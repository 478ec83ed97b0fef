// Stand-in for Firebase Sessions' local override settings provider: only the members this app calls.
package services

interface SettingsSource
