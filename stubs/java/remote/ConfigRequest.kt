// Stand-in for Firebase Crashlytics' settings request.
package remote

class ConfigRequest
