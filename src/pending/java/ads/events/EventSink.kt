package ads.events

/** Where a waterfall loader creates its ads and sends their events. */
interface EventSink
