// Stand-in for an SDK's initializer (renamed by R8) that the app calls with its context at start.
package gd

import android.content.Context

object g_2 {
    @JvmStatic
    fun f(context: Context) {}
}
