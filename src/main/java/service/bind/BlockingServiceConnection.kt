/*
 * Lets a caller block on the latch until a bind attempt resolves. A connection stores the binder
 * and a null binding leaves binder null, and both release the latch once. A disconnect changes
 * nothing.
 */
package service.bind

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BlockingServiceConnection : ServiceConnection {
    val latch = CountDownLatch(1)
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }
}
