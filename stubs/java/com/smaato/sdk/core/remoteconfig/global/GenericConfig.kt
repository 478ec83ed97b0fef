// Stand-in for the Smaato SDK's GenericConfig: the global config parts. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class GenericConfig(
    val urls: ConfigUrls,
    val properties: ConfigProperties,
    val features: ConfigFeatures,
    val buttonSizes: ConfigButtonSizes,
    val buttonDelays: ConfigButtonDelays,
    marker: Any?,
)
