package app.core2

import com.facebook.appevents.Result

/**
 * A failed pack download; [messageRes] is the string resource to show.
 */
class ErrorResult(val messageRes: Int) : Result()
