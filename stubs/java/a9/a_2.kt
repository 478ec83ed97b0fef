// Stand-in for Digital Turbine Ignite's logger holder (renamed by R8): b.a is the optional logger.
package a9

object a_2 {
    @JvmField
    val b = Holder()

    class Holder {
        @JvmField
        var a: Logger? = null
    }

    fun interface Logger {
        fun e(message: String, error: Throwable)
    }
}
