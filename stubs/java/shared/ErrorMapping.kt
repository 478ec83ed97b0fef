// Stand-in for an ad SDK's internal-to-public error mapping: only the members this app calls.
package shared

import admodel.AdError
import admodel.Connection
import errors.ErrorCode

object ErrorMapping {
    @JvmStatic
    fun toSdkError(error: AdError, code: ErrorCode): Throwable = Exception("$code: ${error.message}")

    @JvmStatic
    fun mappingBlacklistCreativeError(report: Connection): Throwable = Exception("Broken creative: ${report.message}")
}
