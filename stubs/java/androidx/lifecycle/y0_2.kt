// Stand-in for AndroidX Lifecycle's ViewModel (obfuscated y0_2).
package androidx.lifecycle

abstract class y0_2
