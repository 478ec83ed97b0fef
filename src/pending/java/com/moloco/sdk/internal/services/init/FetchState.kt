/*
 * Holds an SDK init result, typed as ViewportSize, together with a fetch-type string.
 */
package com.moloco.sdk.internal.services.init

import com.moloco.sdk.internal.ViewportSize

internal data class FetchState(val sdkInitResult: ViewportSize, val fetchType: String)
