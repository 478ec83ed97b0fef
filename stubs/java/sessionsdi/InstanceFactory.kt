// Stand-in for Firebase Sessions' generated DI InstanceFactory: only the members this app calls.
package sessionsdi

interface InstanceFactory {
    fun get(): Any?
}
