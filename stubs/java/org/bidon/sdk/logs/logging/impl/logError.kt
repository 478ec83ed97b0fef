// Stand-in for the Bidon SDK's error logging function: writes to android.util.Log.
package org.bidon.sdk.logs.logging.impl

import android.util.Log

fun logError(tag: String, message: String, error: Throwable?) {
    Log.e(tag, message, error)
}
