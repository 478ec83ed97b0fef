// Stand-in for AndroidX's InputContentInfoCompat implementation: only the members this app calls.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

interface ContentInfoImpl {
    fun getContentUri(): Uri

    fun getDescription(): ClipDescription

    fun getLinkUri(): Uri?

    fun requestPermission()

    fun unwrap(): Any?
}
