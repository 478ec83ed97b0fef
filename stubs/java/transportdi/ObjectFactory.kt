// Stand-in for Firebase transport's generated DI factory: only the members this app calls.
package transportdi

interface ObjectFactory {
    fun get(): Any?
}
