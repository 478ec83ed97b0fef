// Stand-in for ExoPlayer's DataSourceInputStream: only the members this app calls.
package datasource

import java.io.InputStream

abstract class SourceStream : InputStream()
