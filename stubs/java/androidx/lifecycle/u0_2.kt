// Stand-in for AndroidX Lifecycle's saved-state handles view model (obfuscated u0_2).
package androidx.lifecycle

class u0_2 : y0_2()
