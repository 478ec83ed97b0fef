// Stand-in for a function registry built by the functions factory: only the members this app calls.
package functions

class FunctionRegistry
