// Stand-in for the Moloco ad renderer's suspend block holder.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class j0_2(@JvmField val d: Any?) {
    /** Post-processes a loaded ad; nothing to add here, so the ad comes back as it is. */
    @JvmField
    val c = Processor()

    /** The current settings, if any. */
    @JvmField
    val b: Settings? = null

    class Processor {
        fun process(ad: Any?, options: Any?): Any? = ad
    }

    class Settings {
        @JvmField
        val d: Options? = null
    }

    class Options {
        @JvmField
        val b: Any? = null
    }
}
