// Stand-in for ExoPlayer's upstream Loader: only the members this app calls.
package loader

import retry.LoadErrorAction

class Loader {
    companion object {
        @JvmField
        val DONT_RETRY = LoadErrorAction(2)
    }
}
