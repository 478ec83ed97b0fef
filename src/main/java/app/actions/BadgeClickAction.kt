package app.actions

/**
 * Click action of the ad badge: hands the privacy-policy address to the badge's onClick.
 */
class BadgeClickAction(private val onClick: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onClick as (String) -> Any?).invoke(PRIVACY_URL)
    }

    companion object {
        const val PRIVACY_URL = "https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html"
    }
}
