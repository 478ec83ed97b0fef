// Stand-in for ExoPlayer's FlagSet.Builder: only the members this app calls.
package common

import android.util.SparseBooleanArray

class FlagsBuilder(@JvmField val kind: Int) {
    private val flags = SparseBooleanArray()

    fun add(flag: Int): FlagsBuilder {
        flags.append(flag, true)
        return this
    }
}
