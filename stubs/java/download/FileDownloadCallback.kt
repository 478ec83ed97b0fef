// Stand-in for the Facebook SDK's file download callback: only the members this app overrides.
package download

import java.io.File

interface FileDownloadCallback {
    fun loadRules(file: File)
}
