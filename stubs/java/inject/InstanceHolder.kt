// Stand-in for a DI library's holder of a ready instance: only the members this app calls.
package inject

class InstanceHolder(val instance: Any?)
