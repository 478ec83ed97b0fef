// Stand-in for ExoPlayer's ParsingLoadable.Parser: only the members this app calls.
package source

import android.net.Uri
import datasource.SourceStream

interface UriParser {
    fun parseManifest(uri: Uri, input: SourceStream): Any?
}
