package ads.waterfall

/** A debug line about [loader], built only when written; [kind] picks the message. */
class LoaderLogMessage(private val loader: GamWaterfallLoader, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "Skip waterfall from ${loader.priority} priority: enough cached ads at a higher price"
        else -> "Can't create ad for the next ad unit of waterfall from ${loader.priority} priority"
    }
}
