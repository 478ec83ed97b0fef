package app.dispatch3

import androidx.annotation.StringRes
import com.calnebex.zenrotro.ZenroTro
import java.util.Locale

/**
 * A language the app can be switched to: its [locale] and the string resource with its name.
 */
class BitmapCacheWriter(val locale: Locale, @StringRes val nameRes: Int) {
    /** The language's name in that language, as the language buttons show it. */
    val title: String
        get() = ZenroTro.appContext.getString(nameRes)
}
