// Stand-in for an ad SDK's ad load listener: only the members this app calls.
package listeners

import errors.LoadError

interface AdLoadListener {
    fun onAdLoadFailed(error: LoadError)
}
