// Stand-in for OkHttp's DiskLruCache (renamed by R8): only the state and the trim and journal-rebuild steps its cleanup task uses.
package zenrotro.tasks

import okio.BufferedSink

class e_2 {
    @JvmField
    var l: Boolean = false

    @JvmField
    var m: Boolean = false

    @JvmField
    var n: Boolean = false

    @JvmField
    var o: Boolean = false

    @JvmField
    var j: BufferedSink? = null

    @JvmField
    var i_3: Int = 0

    fun y() {}

    fun g0() {
        i_3 = 0
    }
}
