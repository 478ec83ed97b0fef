// Stand-in for ExoPlayer's ParsingLoadable.Parser: only the members this app calls.
package source

import android.net.Uri

interface UriParser {
    fun parseManifest(uri: Uri, input: Any?): Any?
}
