// Stand-in for an ad SDK's event carrying a code and a message: only the members this app calls.
package adevents

class AdEvent2(@JvmField val code: Int, @JvmField val message: String)
