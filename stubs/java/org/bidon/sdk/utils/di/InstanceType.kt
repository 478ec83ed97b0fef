// Stand-in for the Bidon SDK's dependency instance types.
package org.bidon.sdk.utils.di

sealed class InstanceType {
    class Singleton<T>(private val factory: () -> T) : InstanceType() {
        companion object {
            @JvmStatic
            fun a(singleton: Singleton<*>): Any? = singleton.factory()
        }
    }
}
