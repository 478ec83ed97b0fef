// Stand-in for the Facebook SDK's advertising-id service proxy: only the members this app calls.
package com.facebook.internal

import android.os.IBinder
import android.os.Parcel

class a_2(private val binder: IBinder) {
    /** The advertising id. */
    fun g(): String? = call(1) { it.readString() }

    /** Whether ad tracking is limited. */
    fun h(): Boolean = call(2) { it.readInt() != 0 } ?: false

    private fun <T> call(code: Int, read: (Parcel) -> T): T? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            if (code == 2) data.writeInt(1)
            binder.transact(code, data, reply, 0)
            reply.readException()
            read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
