package app.dispatch3

import androidx.annotation.StringRes
import java.util.Locale

/**
 * A language the app can be switched to: its [locale] and the string resource with its name.
 */
class BitmapCacheWriter(val locale: Locale, @StringRes val nameRes: Int)
