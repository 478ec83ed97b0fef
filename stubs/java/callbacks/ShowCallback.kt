// Stand-in for the Moloco SDK's merged fullscreen show callback (renamed by R8): only the members this app calls.
package callbacks

class ShowCallback(val kind: Int, val ad: Any?, val listener: Any?)
