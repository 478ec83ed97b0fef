package audio

/**
 * How a native render ended; code is the number the engine returns.
 */
enum class RenderResult(val code: Int) {
    SUCCESS(0),
    CANCELED(1),
    FILE_ERROR(2),
    ENCODER_ERROR(3);

    companion object {
        /** The result for each engine code; an unknown code gives null. */
        val byCode: Map<Int, RenderResult> = entries.associateBy { it.code }
    }
}
