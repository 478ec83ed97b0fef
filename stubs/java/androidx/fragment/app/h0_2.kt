// Stand-in for a merged AndroidX/Kotlin exception class (thrown for unmatched when branches and undeclared dependencies): only the constructors this app calls.
package androidx.fragment.app

open class h0_2 @JvmOverloads constructor(message: String? = null) : RuntimeException(message)
