package billing

/**
 * The app's product ids: the short name is the id's last part, e.g. "premium.month" gives "month".
 */
object ProductIds {
    fun shortName(product: String): String = product.substringAfterLast('.')
}
