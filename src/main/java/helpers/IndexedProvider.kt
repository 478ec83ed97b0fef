package helpers

/**
 * Lazy initializer of one of C's later keys by [index]. The keys come from the native key
 * library, which has no stand-in here, so each gives null, as C's other providers do.
 */
class IndexedProvider(@JvmField val index: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
