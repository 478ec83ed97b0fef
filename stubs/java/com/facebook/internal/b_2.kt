// Stand-in for the Facebook SDK's advertising-id service connection: only the members this app calls.
package com.facebook.internal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingDeque

class b_2 : ServiceConnection {
    private val binders = LinkedBlockingDeque<IBinder>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binders.put(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

    /** Waits for the bound service's binder. */
    fun l(): IBinder = binders.take()
}
