// Stand-in for the Bidon SDK's dependency registry.
package org.bidon.sdk.utils.di

import android.content.Context

object DI {
    @JvmStatic
    fun Q(context: Context, scope: SimpleDiScope): Any? = Unit
}
