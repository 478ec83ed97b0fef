// Stand-in for the SDK's lifecycle tracker task (obfuscated b_2): the lifecycle (b), the observer (c) and the started flag (d).
package com.smaato.sdk.core.remoteconfig.publisher

class b_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
