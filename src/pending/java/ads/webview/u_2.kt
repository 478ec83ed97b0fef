package ads.webview

/** A web view resource held until released. */
interface u_2 {
    /** Releases the resource. */
    fun i()
}
