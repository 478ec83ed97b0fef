// Stand-in for ExoPlayer's manifest parser: only the members this app calls.
package loading

import android.net.Uri
import streams.SourceInputStream

interface ResponseParser {
    fun parse(uri: Uri, j: SourceInputStream): Any?
}
