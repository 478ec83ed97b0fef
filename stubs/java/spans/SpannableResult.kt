// Stand-in for EmojiCompat's spannable wrapper: only the members this app calls.
package spans

import android.text.Spannable

class SpannableResult(private val delegate: Spannable) : Spannable by delegate {
    override fun toString(): String = delegate.toString()
}
