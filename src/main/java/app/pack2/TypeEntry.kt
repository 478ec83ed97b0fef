package app.pack2

/**
 * Audio format a project can be rendered to. Ordinals are passed between screens, so the order
 * must not change.
 */
enum class TypeEntry(private val extension: String, val mimeTypes: List<String>) {
    MP3(".mp3", listOf("audio/mpeg", "audio/mp3")),
    WAV(".wav", listOf("audio/wav", "audio/x-wav"));

    val mimeType: String
        get() = mimeTypes.first()

    /** File extension with its leading dot, e.g. ".mp3". */
    fun extension(): String = extension

    /** The extension as it appears in a file name, without the dot, e.g. "mp3". */
    val asString: String
        get() = extension.removePrefix(".")
}
