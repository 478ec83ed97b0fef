// Stand-in for Okio's ByteString: only the members this app calls.
package streams

typealias ByteSequence = okio.ByteString
