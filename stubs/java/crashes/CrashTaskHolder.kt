// Stand-in for Crashlytics' holder of its controller: only the members this app calls.
package crashes

class CrashTaskHolder(val controller: CrashController)
