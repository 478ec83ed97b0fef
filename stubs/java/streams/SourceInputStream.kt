// Stand-in for ExoPlayer's data source input stream: only the members this app calls.
package streams

import java.io.InputStream

abstract class SourceInputStream : InputStream()
