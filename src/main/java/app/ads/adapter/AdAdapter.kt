package app.ads.adapter

/**
 * An ad slot that can be asked to load its next ad.
 */
interface AdAdapter {
    /** Loads an ad; [request] may be null to use the slot's own settings. */
    fun loadAd(request: Any?)
}
