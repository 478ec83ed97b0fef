// Stand-in for the VAST model's Creative tag: only the members this app calls.
package vastmodel

class Creative(@JvmField val content: Any?)
