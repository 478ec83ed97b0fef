package ads

/** What a [ShowableAd] reports its show to; in practice always an [AdShowCallback]. */
interface AdShowListener
