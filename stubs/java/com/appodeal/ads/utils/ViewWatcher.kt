// Stand-in for the Appodeal SDK's view visibility watcher: only the members this app calls.
package com.appodeal.ads.utils

class ViewWatcher {
    fun stop() {}
}
