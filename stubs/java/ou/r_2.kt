// Stand-in for okhttp's Http2Connection (renamed by R8): the heartbeat ping writer and shutdown.
package ou

import java.io.Closeable
import java.io.IOException

class r_2(@JvmField val x: Writer) {
    @Volatile
    @JvmField
    var closeCode: b_2? = null

    fun a(connectionCode: b_2, streamCode: b_2, cause: IOException?) {
        if (closeCode != null) return
        closeCode = connectionCode
        x.close()
    }

    interface Writer : Closeable {
        fun i(payload1: Int, payload2: Int, ack: Boolean)
    }
}
