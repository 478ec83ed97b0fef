// Stand-in for a factory of function registries: only the members this app calls.
package functions

class FunctionsFactory
