// Stand-in for a media decoder's session callback: only the members this app calls.
package decodecallbacks

class SessionCallback(@JvmField val session: Any?)
