// Stand-in for a dependency-injection instance holder: only the members this app calls.
package holder

class InstanceHolder(@JvmField val instance: Any?)
