package ads.waterfall

/** Receives the outcome of a [NetworkAd.load]; the network callbacks forward to it. */
interface LoadCallback
