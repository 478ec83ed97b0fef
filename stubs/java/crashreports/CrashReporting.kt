// Stand-in for the Crashlytics facade: only the members this app calls.
package crashreports

class CrashReporting(val controller: CrashController)
