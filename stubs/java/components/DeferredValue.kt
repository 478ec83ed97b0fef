// Stand-in for Firebase components' Deferred interface: only the members this app calls.
package components

interface DeferredValue
