// Stand-in for the Smaato SDK's global config part ConfigFeatures: its feature flags. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class ConfigFeatures(val features: Map<String, Any>, marker: Any?)
