// Stand-in for Coil's builder cache initializers (0: memory cache, 1: disk cache); no cache is made.
package imageloading

class LazyCacheFactory(@JvmField val settings: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
