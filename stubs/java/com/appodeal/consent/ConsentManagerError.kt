// Stand-in for the Appodeal consent SDK's ConsentManagerError.
package com.appodeal.consent

open class ConsentManagerError(message: String?) : Exception(message)
