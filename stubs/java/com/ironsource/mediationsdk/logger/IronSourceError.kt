// Stand-in for the ironSource SDK's IronSourceError.
package com.ironsource.mediationsdk.logger

open class IronSourceError(val errorCode: Int, val errorMessage: String?)
