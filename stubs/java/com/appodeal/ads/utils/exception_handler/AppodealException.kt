// Stand-in for the Appodeal SDK's AppodealException: only the members this app calls.
package com.appodeal.ads.utils.exception_handler

class AppodealException(message: String) : Exception(message)
