package ads

import errors.AdError

/** Show listener that is told when a show fails. */
interface AdShowCallback : AdShowListener {
    fun onShowFailed(error: AdError)
}
