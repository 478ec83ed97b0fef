// Stand-in for the Smaato SDK's global config part ConfigProperties: its numeric properties. The last parameter stands for Kotlin's constructor marker and is unused.
package com.smaato.sdk.core.remoteconfig.global

class ConfigProperties(val configTtlMinutes: Int?, val sessionTimeoutMs: Long?, val loggingSampleRate: Double?, val adTtlMs: Long?, val retryCount: Int, marker: Any?)
