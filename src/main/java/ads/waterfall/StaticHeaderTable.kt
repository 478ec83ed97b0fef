package ads.waterfall

import io.bidmachine.protobuf.AdExtension

/** The fallback event configuration used when an event's own tracker sends nothing. */
class StaticHeaderTable(@JvmField val eventConfiguration: AdExtension.EventConfiguration?)
