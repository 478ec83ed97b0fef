// Stand-in for Firebase components' Dependency description: only the members this app calls.
package components

class DependencySpec(val key: DependencyKey, val type: Int, val injection: Int)
