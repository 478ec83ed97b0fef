// Stand-in for the Bidon SDK's ApplyInsetUseCase: only the members this app calls.
package org.bidon.sdk.ads.banner.render

import android.view.View
import androidx.core.view.WindowInsetsCompat

object ApplyInsetUseCase {
    @JvmStatic
    fun a(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
