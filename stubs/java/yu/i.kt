// Stand-in for okio's zip ZipEntry (renamed by R8): the entry path and its local header offset.
package yu

import okio.Path

class i(@JvmField val a: Path, @JvmField val h: Long)
