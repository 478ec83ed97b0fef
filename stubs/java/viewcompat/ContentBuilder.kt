// Stand-in for AndroidX ContentInfoCompat's builder contract: only the members this app calls.
package viewcompat

import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

interface ContentBuilder {
    fun setLinkUri(uri: Uri?)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}
