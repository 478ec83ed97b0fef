package com.calnebex.zenrotro.activities

/**
 * One tick of the paid pack's wait after a paid pack was opened for free: the countdown's text, or
 * the next step once the wait is over.
 */
class InterstitialTicker(
    private val fragment: FloatPackActivity.PackStateFragment.PaidPackFragment.InterstitialLoadFragment
) : () -> Unit {

    override fun invoke() {
        CountdownTickCoroutine(fragment, null).invoke(null, null)
    }
}
