// Stand-in for AndroidX's InputContentInfoCompat / API 31 content builder as the IME path uses it: only the members this app calls.
package content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import viewcompat.ContentBuilder

class ContentInfoWrapper(@JvmField val info: Any?) : ContentBuilder {
    private var builder: ContentInfoCompat.Builder? = null

    constructor(clip: ClipData, source: Int) : this(null) {
        builder = ContentInfoCompat.Builder(clip, source)
    }

    override fun setLinkUri(uri: Uri?) {
        builder!!.setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle?) {
        builder!!.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder!!.build()
}
