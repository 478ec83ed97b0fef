// Stand-in for AndroidX FontsContract's font info: only the members this app calls.
package fonts

import android.net.Uri

class FontEntry(@JvmField val uri: Uri, @JvmField val resultCode: Int)
