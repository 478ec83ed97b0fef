// Stand-in for a network helper giving the client tag: only the members this app calls.
package network

import android.content.Context

object NetworkUtil {
    @JvmStatic
    fun getClientTag(context: Context): String = context.packageName
}
