// Stand-in for okio's ZipFileSystem (renamed by R8): a zip file's entries by path.
package xu

import okio.Path

class k0_2(@JvmField val zipPath: Path, @JvmField val fileSystem: Any?, @JvmField val entries: Map<Path, yu.i>)
