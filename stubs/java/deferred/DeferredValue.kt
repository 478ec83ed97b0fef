// Stand-in for Firebase's Deferred component value: only the members this app calls.
package deferred

interface DeferredValue {
    fun whenAvailable(handler: Any?)
}
