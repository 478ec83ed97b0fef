/*
 * Callable that sets a given z0_2's a field to UserAgentServiceProvider's current user agent.
 */
package com.moloco.sdk.internal.http

import com.moloco.sdk.xenoss.sdkdevkit.android.core.UserAgentServiceProvider

import nr.z0_2

internal object UserAgentInstaller : (z0_2) -> Unit {
    override fun invoke(config: z0_2) {
        config.a = UserAgentServiceProvider.instance.value.userAgent.value
    }
}
