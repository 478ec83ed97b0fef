// Stand-in for ProfileInstaller's DiagnosticsCallback: only the members this app calls.
package profiling

interface InstallCallback {
    fun onDiagnostic()
    fun logCompressed(p0: Int, p1: Any?)
}
