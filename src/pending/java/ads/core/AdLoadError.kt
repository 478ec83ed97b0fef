package ads.core

/** Why an ad unit of a waterfall failed; [trackable] false keeps it out of tracking events. */
class AdLoadError(
    @JvmField val code: Int,
    @JvmField val description: String,
    @JvmField val trackable: Boolean = true
)
