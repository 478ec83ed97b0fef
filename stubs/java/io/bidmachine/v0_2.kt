// Stand-in for the BidMachine SDK's tracking error log message: builds the text posted for an error event.
package io.bidmachine

// errorInfo stands for the SDK's error info type, which lives outside this package.
class v0_2(private val actionCode: Int, private val errorInfo: Any?, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Track error event $actionCode: $errorInfo"
        else -> "Send error event $actionCode: $errorInfo"
    }
}
