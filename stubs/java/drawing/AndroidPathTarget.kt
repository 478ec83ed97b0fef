// Stand-in for Compose UI's Android-backed Path: only the members this app calls.
package drawing

import android.graphics.Path

class AndroidPathTarget(@JvmField val path: Path = Path()) : PathTarget {
    fun reset() {
        path.reset()
    }
}
