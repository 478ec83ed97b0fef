// Stand-in for ProfileInstaller's DiagnosticsCallback: only the members this app calls.
package profiles

interface InstallDiagnostics {
    fun onProfileCompressed()
    fun onResultReceived(code: Int, data: Any?)
}
