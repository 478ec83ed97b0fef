// Stand-in for Firebase Crashlytics' session settings.
package config

class ConfigAction(val maxCustomExceptionEvents: Int)
