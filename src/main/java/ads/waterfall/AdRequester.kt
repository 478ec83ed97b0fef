package ads.waterfall

/** What a waterfall loader asks for its ads; the loader only holds on to it. */
interface AdRequester
