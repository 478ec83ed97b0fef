package ads.webview

/** A loaded web ad that can be destroyed. */
interface h_2 {
    /** Destroys the ad and frees its web view. */
    fun d()
}
