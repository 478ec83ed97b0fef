// Stand-in for Firebase Crashlytics' feature flags settings.
package common

class Flags(val collectReports: Boolean, val collectAnrs: Boolean, val collectBuildIds: Boolean)
