// Stand-in for a holder of the functions factory: only the members this app calls.
package provider

class FactoryHolder(val functionsFactory: Any?)
