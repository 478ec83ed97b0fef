// Stand-in for okhttp's HTTP/2 Settings (bundled by the app under an invented name): the values array, merge() and initialWindowSize().
package app.hpack

class FrameSettings {
    /** Bit i is set when values[i] was given. */
    @JvmField var set = 0

    @JvmField val values = IntArray(10)

    /** Copies every value set in [other] over this one's. */
    fun merge(other: FrameSettings) {
        for (i in values.indices) {
            if (other.set and (1 shl i) != 0) {
                set = set or (1 shl i)
                values[i] = other.values[i]
            }
        }
    }

    /** SETTINGS_INITIAL_WINDOW_SIZE (id 7), 65535 when not set. */
    fun initialWindowSize(): Int = if (set and (1 shl 7) != 0) values[7] else 65535
}
