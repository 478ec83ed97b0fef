// Stand-in for a String-to-UTF-16 bytes helper: only the members this app calls.
package text

fun String.toUtf16Bytes(): ByteArray = toByteArray(Charsets.UTF_16)
