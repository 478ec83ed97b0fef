// Stand-in for the Facebook SDK's event send tasks (on-device processing, attribution triggers): nothing is sent.
package ondevice

class EventSendTask(val applicationId: String?, val event: Any?, val kind: Int) : Runnable {
    override fun run() {
    }
}
