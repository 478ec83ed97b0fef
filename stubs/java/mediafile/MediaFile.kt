// Stand-in for the Moloco SDK's media file check: a file counts as downloaded once it exists.
package mediafile

import java.io.File

fun File.isDownloadComplete(): Boolean = exists()
