package ads.waterfall

import java.util.concurrent.atomic.AtomicBoolean

/** One waterfall run of a [WaterfallController]; [filled] turns true once an ad loaded in it. */
class Frame(@JvmField val controller: WaterfallController) {
    @JvmField val filled = AtomicBoolean(false)
}
