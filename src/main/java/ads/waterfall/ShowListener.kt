package ads.waterfall

/** What a full-screen [NetworkAd] reports its show to; in practice always a [ShowCallback]. */
interface ShowListener
