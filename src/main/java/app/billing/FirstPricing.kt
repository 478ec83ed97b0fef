package app.billing

/** The first pricing phase of the offer (the trial or intro price when it has one), or null before its details load. */
fun getFirstPricing(offer: SubscriptionOffer): PricePhase? = offer.first
