// Stand-in for Compose UI's unspecified text foreground: only the members this app calls.
package textstyle

import graphics.ColorValues

class UnspecifiedForeground private constructor() : TextForeground {
    override fun color(): Long = ColorValues.UNSPECIFIED

    companion object {
        @JvmField val INSTANCE = UnspecifiedForeground()
    }
}
