// Stand-in for the Bidon SDK's DeviceInfo helper: only the members this app calls.
package org.bidon.sdk.ads.banner.helper

import android.content.res.Resources

class DeviceInfo private constructor() {
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    companion object {
        @JvmField
        val INSTANCE = DeviceInfo()

        val isTablet: Boolean
            get() = INSTANCE.isTablet()
    }
}
