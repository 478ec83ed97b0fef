// Stand-in for ExoPlayer's FilteringManifestParser: only the members this app calls.
package manifest

import parsing.Parser

class FilteringParser(@JvmField val kind: Int, @JvmField val parser: Any?, @JvmField val streamKeys: List<Any?>?) : Parser
