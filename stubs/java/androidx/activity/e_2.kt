// Stand-in for an AndroidX saved-state provider lambda (obfuscated e_2) bound to its owner: only the members this app calls.
package androidx.activity

class e_2(@JvmField val target: Any?, @JvmField val kind: Int)
