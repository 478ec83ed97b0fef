// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy.
package trace

interface StackTraceTrimmer {
    fun trim(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
