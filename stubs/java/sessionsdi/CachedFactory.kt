// Stand-in for Firebase Sessions' generated DI CachedFactory: only the members this app calls.
package sessionsdi

interface CachedFactory {
    fun get(): Any?
}
