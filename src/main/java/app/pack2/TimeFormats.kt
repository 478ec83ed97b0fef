package app.pack2

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Shared date formats.
 */
object TimeFormats {
    /** Minutes and seconds of a duration given as a Date of that many milliseconds. */
    val timeFormat = lazy {
        SimpleDateFormat("mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
