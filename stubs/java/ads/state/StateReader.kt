// Stand-in for Coil's R8-merged state-reading lambda: reads the painter's current request.
package ads.state

class StateReader(@JvmField val painter: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = painter
}
