// Stand-in for Firebase Sessions' remote settings provider: only the members this app calls.
package services

interface SettingsStore
