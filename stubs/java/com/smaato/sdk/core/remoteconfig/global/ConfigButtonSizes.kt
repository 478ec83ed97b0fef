// Stand-in for the Smaato SDK's global config part ConfigButtonSizes: its close button sizes. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class ConfigButtonSizes(val closeButtonSize: Int, val skipButtonSize: Int, marker: Any?)
