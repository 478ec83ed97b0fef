// Stand-in for ExoPlayer's WebvttParserUtil header check: only the members this app calls.
package webvtt

import media.ParsableBytes
import java.nio.charset.StandardCharsets

object WebvttHeader {
    @JvmStatic
    fun validate(input: ParsableBytes) {
        val start = input.position
        val line = input.readLine(StandardCharsets.UTF_8)
        if (line == null || !line.startsWith("WEBVTT")) {
            input.setPosition(start)
            throw IllegalArgumentException("Expected WEBVTT. Got $line")
        }
    }
}
