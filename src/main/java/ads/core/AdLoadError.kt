package ads.core

import common.ErrorInfo

/** Why an ad unit of a waterfall failed; [trackable] false keeps it out of tracking events. */
class AdLoadError(
    code: Int,
    description: String,
    @JvmField val trackable: Boolean = true
) : ErrorInfo(code, description, null, trackable) {
    /** An error of kind [type] reported by the network SDK with its own [networkCode] and [message]. */
    constructor(type: Int, networkCode: Int, message: String) : this(type, "$message (code $networkCode)")

    companion object {
        const val INTERNAL = 0
        const val LOAD_FAILED = 1

        @JvmStatic
        fun withMessage(message: String): AdLoadError = AdLoadError(INTERNAL, message)

        @JvmStatic
        fun withCause(message: String, cause: Throwable): AdLoadError = AdLoadError(INTERNAL, "$message: $cause")
    }
}
