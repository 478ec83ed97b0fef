// Stand-in for Compose UI's SpanStyle: only the members this app calls.
package styledtext

import android.os.LocaleList
import fonts.FontStyleValue
import fonts.FontWeightValue
import graphics.ColorValues
import textstyle.TextDecorationValue
import textstyle.TextForeground
import textstyle.TextTransform
import textstyle.UnspecifiedForeground

/**
 * fontSize defaults to a packed zero here, whereas Compose's SpanStyle defaults to
 * TextUnit.Unspecified.
 */
class SpanStyleData(
    val foreground: TextForeground = UnspecifiedForeground.INSTANCE,
    /** A packed TextUnit. */
    val fontSize: Long = 0L,
    val fontWeight: FontWeightValue? = null,
    val fontStyle: FontStyleValue? = null,
    val decoration: TextDecorationValue? = null,
    val geometricTransform: TextTransform? = null,
    val localeList: LocaleList? = null,
    val background: Long = ColorValues.UNSPECIFIED,
)
