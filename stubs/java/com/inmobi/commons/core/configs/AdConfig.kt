// Stand-in for InMobi's AdConfig with its web asset cache settings.
package com.inmobi.commons.core.configs

class AdConfig {
    class WebAssetCacheConfig
}
