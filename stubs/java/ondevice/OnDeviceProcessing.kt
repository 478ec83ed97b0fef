// Stand-in for the Facebook SDK's on-device event processing: never enabled, so nothing is sent.
package ondevice

class OnDeviceProcessing {
    companion object {
        @JvmField
        val instance = OnDeviceProcessing()

        @JvmField
        val allowedImplicitEvents: Set<String> = emptySet()

        @JvmStatic
        fun isEnabled(): Boolean = false
    }
}
