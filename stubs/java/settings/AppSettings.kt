// Stand-in for Crashlytics' fetched app settings: only the members this app calls.
package settings

class AppSettings
