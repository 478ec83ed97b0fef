package ads.waterfall

/** A debug line about [ad], built only when written; [kind] picks the message. */
class AdLogMessage(private val ad: NetworkAd, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Load ad unit ${ad.adUnit.adUnitId}"
        else -> "Ad unit ${ad.adUnit.adUnitId}"
    }
}
