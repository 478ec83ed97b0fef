// Stand-in for a session metadata holder: only the members this app calls.
package metadata

class MetadataHolder(@JvmField val writer: Any?, @JvmField val sessionId: Any?)
