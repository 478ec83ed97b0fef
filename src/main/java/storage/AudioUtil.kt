package storage

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Formatting for rendered audio files.
 */
object AudioUtil {

    /**
     * Formats a length in milliseconds (as a Date) as minutes and seconds, e.g. 83000 gives
     * "01:23". UTC keeps the local offset out of it.
     */
    val dateFormat = SimpleDateFormat("mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
