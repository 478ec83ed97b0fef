// Stand-in for the Facebook SDK's FacebookException: only the members this app calls.
package com.facebook

open class i(message: String?) : RuntimeException(message)
