// Stand-in for ExoPlayer's WebvttCueParser: only the members this app calls.
package webvtt

import android.text.TextUtils
import media.ParsableBytes
import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

object CueBlockParser {
    @JvmField
    val CUE_HEADER_PATTERN: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

    private fun parseTimeUs(value: String): Long {
        var micros = 0L
        val parts = value.split(".", limit = 2)
        for (part in parts[0].split(":")) micros = micros * 60 + part.toLong()
        micros *= 1000
        if (parts.size == 2) micros += parts[1].toLong()
        return micros * 1000
    }

    @JvmStatic
    fun parseCue(id: String?, matcher: Matcher, input: ParsableBytes, styles: List<CssStyle>): CueInfo? {
        val startUs: Long
        val endUs: Long
        try {
            startUs = parseTimeUs(matcher.group(1)!!)
            endUs = parseTimeUs(matcher.group(2)!!)
        } catch (e: NumberFormatException) {
            return null
        }
        val text = StringBuilder()
        var line = input.readLine(StandardCharsets.UTF_8)
        while (!TextUtils.isEmpty(line)) {
            if (text.isNotEmpty()) text.append('\n')
            text.append(line!!.trim())
            line = input.readLine(StandardCharsets.UTF_8)
        }
        // This stub ignores the styles argument and the cue settings in group 3, so the cue text
        // stays plain. ExoPlayer's parser applies both to the cue.
        return CueInfo(id, startUs, endUs, text.toString())
    }
}
