// Stand-in for Digital Turbine Ignite's remote service connection (renamed by R8); the bound service never answers here.
package u8

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

open class b_2(@JvmField val e: Context?, @JvmField val h: String) : ServiceConnection {
    @JvmField
    val l = Any()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

    override fun onServiceDisconnected(name: ComponentName?) {}
}
