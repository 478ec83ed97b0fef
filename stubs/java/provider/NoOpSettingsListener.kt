// Stand-in for Firebase components' OptionalProvider: only the members this app calls.
package provider

import inject.ListenerState

class NoOpSettingsListener {
    var callback: ListenerState? = null
    var state: Any? = UNSET

    companion object {
        @JvmField
        val UNSET = Any()
    }
}
