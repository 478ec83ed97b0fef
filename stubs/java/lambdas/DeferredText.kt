// Stand-in for a library lambda that builds an object's description on first use: only the members this app calls.
package lambdas

class DeferredText(private val owner: Any, private val kind: Int) : () -> String {
    override fun invoke(): String = owner.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(owner))
}
