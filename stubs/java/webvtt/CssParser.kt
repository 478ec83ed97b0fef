// Stand-in for ExoPlayer's WebvttCssParser: only the members this app calls.
package webvtt

import media.ParsableBytes
import java.util.regex.Pattern

class CssParser {
    @JvmField
    val buffer = ParsableBytes()

    @JvmField
    val builder = StringBuilder()

    companion object {
        @JvmField
        val VOICE_PATTERN: Pattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]")

        @JvmField
        val FONT_SIZE_PATTERN: Pattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$")

        private fun peek(input: ParsableBytes): Char = input.data[input.position].toInt().toChar()

        @JvmStatic
        fun skipWhitespaceAndComments(input: ParsableBytes) {
            var skipping = true
            while (input.bytesLeft() > 0 && skipping) {
                val c = peek(input)
                if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\u000c') {
                    input.setPosition(input.position + 1)
                } else if (c == '/' && input.bytesLeft() >= 2 &&
                    input.data[input.position + 1].toInt().toChar() == '*'
                ) {
                    var position = input.position + 2
                    while (position + 1 < input.limit &&
                        !(input.data[position].toInt().toChar() == '*' && input.data[position + 1].toInt().toChar() == '/')
                    ) {
                        position++
                    }
                    input.setPosition(minOf(position + 2, input.limit))
                } else {
                    skipping = false
                }
            }
        }

        @JvmStatic
        fun readIdentifier(input: ParsableBytes, builder: StringBuilder): String {
            builder.setLength(0)
            while (input.bytesLeft() > 0) {
                val c = peek(input)
                // isLetterOrDigit also takes non-ASCII letters and digits, where ExoPlayer's
                // identifier parser takes only ASCII ones.
                if (c.isLetterOrDigit() || c == '#' || c == '-' || c == '.' || c == '_') {
                    builder.append(c)
                    input.setPosition(input.position + 1)
                } else {
                    break
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun nextToken(input: ParsableBytes, builder: StringBuilder): String? {
            skipWhitespaceAndComments(input)
            if (input.bytesLeft() == 0) return null
            val identifier = readIdentifier(input, builder)
            if (identifier.isNotEmpty()) return identifier
            // A byte of 0x80 or more comes out sign-extended from U+FF80, where ExoPlayer's
            // readUnsignedByte gives U+0080 to U+00FF.
            val c = peek(input)
            input.setPosition(input.position + 1)
            return c.toString()
        }
    }
}
