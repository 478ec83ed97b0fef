// Stand-in for the Google transport runtime's EncodedPayload.
package runtime

class EncodedBody(@JvmField val encoding: Any?, @JvmField val bytes: ByteArray)
