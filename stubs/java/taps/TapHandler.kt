// Stand-in for the Moloco SDK's merged tap callback (renamed by R8): only the members this app calls.
package taps

class TapHandler(val kind: Int, val first: Any?, val second: Any?)
