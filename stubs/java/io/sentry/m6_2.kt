// Stand-in for Sentry's transaction tracer (obfuscated m6_2): its children, status and options, finishing nothing remotely.
package io.sentry

class m6_2 {
    interface SpanCollector {
        fun c(span: p6_2)
    }

    class FinishStatus {
        @JvmField
        var a: Boolean = false

        @JvmField
        var b: Any? = null
    }

    class Options {
        @JvmField
        var g: Any? = null

        @JvmField
        var f: Boolean = false
    }

    @JvmField
    var q: SpanCollector? = null

    @JvmField
    val f = FinishStatus()

    @JvmField
    val r = Options()

    @JvmField
    val c: MutableList<p6_2> = ArrayList()

    private var finished = false

    fun d() {
        finished = true
    }

    fun f(status: Any?, timestamp: Any?) {
        finished = true
    }
}
