// Stand-in for an ad mediation waterfall step: only the members this app calls.
package waterfall

interface WaterfallStep {
    fun notifySuccessfulLoad()
}
