// Stand-in for Crashlytics' metadata file writer: only the members this app calls; it keeps the data in memory.
package crashdata

class MetadataWriter {
    private val written = HashMap<String, List<*>>()

    fun write(sessionId: String, entries: List<*>) {
        written[sessionId] = entries
    }
}
