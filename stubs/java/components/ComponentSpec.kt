// Stand-in for Firebase components' Component description: only the members this app calls.
package components

class ComponentSpec(
    val name: String?,
    val providedInterfaces: Set<*>,
    val dependencies: Set<*>,
    val instantiation: Int,
    val componentType: Int,
    val factory: Any?,
    val publishedEvents: Set<*>,
)
