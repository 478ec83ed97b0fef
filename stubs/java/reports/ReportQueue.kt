// Stand-in for Firebase Crashlytics' report queue: only its transport.
package reports

class ReportQueue(@JvmField val transport: Transport) {
    class Transport(@JvmField val context: Any?)
}
