package app.core2

import com.facebook.appevents.Result
import java.io.File

/**
 * A successful pack download, with the file it was written to.
 */
class FileResult(val file: File) : Result()
