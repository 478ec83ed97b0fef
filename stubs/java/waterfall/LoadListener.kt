// Stand-in for an ad mediation adapter's load listener: only the members this app calls.
package waterfall

interface LoadListener {
    fun onLoaded(ad: Any?, info: AdPriceInfo?)
}
