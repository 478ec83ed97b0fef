// Stand-in for the Smaato SDK's global config part ConfigUrls: the endpoint URLs. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class ConfigUrls(val somaUrl: String?, val violationsUrl: String?, val ubUrl: String?, val publisherConfigUrl: String?, val publisherLogUrl: String?, val eventLogUrl: String?, marker: Any?)
