package ads.core

import android.util.Log

/** Writes debug lines under one log tag. */
class TaggedLogger(@JvmField val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }
}
