// Stand-in for the Facebook SDK's file download task: only the members this app calls.
package download

import java.io.File

class FileDownloadTask(val url: String, val file: File, val callback: FileDownloadCallback) {
    /** Downloads nothing: the callback gets the file as it is. */
    fun execute() {
        callback.loadRules(file)
    }
}
