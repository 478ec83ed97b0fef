// Stand-in for an InMobi SDK internal task (obfuscated pf_2): it has no work to do without the SDK.
package com.inmobi.media

import android.content.Context
import com.inmobi.commons.core.configs.AdConfig

class pf_2 {
    companion object {
        @JvmStatic
        fun a(config: AdConfig.WebAssetCacheConfig, task: pf_2, context: Context) {}
    }
}
