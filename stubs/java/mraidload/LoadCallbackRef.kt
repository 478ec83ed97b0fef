// Stand-in for the MRAID loader's callback reference: only the members this app calls.
package mraidload

class LoadCallbackRef(@JvmField val callback: Any?)
