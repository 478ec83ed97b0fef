// Stand-in for Firebase components' provided instance wrapper: only the members this app calls.
package providedvalues

class ProvidedInstance(@JvmField val instance: Any?)
