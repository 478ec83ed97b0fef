// Stand-in for AndroidX ContentInfoCompat's platform-backed compat: only the members this app calls.
package compat

import android.view.ContentInfo

class ContentInfoPlatform(@JvmField val info: ContentInfo)
