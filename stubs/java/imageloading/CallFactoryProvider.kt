// Stand-in for Coil's default call factory initializer: hands on to OkHttp.
package imageloading

import okhttp3.OkHttpClient

class CallFactoryProvider private constructor() : () -> Any? {
    override fun invoke(): Any? = OkHttpClient()

    companion object {
        @JvmField
        val INSTANCE = CallFactoryProvider()
    }
}
