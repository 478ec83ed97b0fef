// Stand-in for AndroidX ContentInfoCompat's builder contract: only the members this app implements.
package contentinfo

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(bundle: Bundle?)

    fun setFlags(flags: Int)

    fun build(): ContentInfoWrapper
}
