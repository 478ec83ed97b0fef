package ads.util

import android.webkit.URLUtil

/** URL checks. */
object UrlUtils {
    /** True for an http or https URL. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
