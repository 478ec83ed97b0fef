// Stand-in for AndroidX Lifecycle.State (renamed by R8).
package androidx.lifecycle

typealias p_2 = Lifecycle.State
