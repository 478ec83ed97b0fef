/*
 * A stateless factory with one shared INSTANCE, exposed to Java as a static field through
 * @JvmField; each invoke still constructs a new HandleInvocationsFromAdViewer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal class ServiceProviderInitialize188 : () -> HandleInvocationsFromAdViewer {

    override fun invoke(): HandleInvocationsFromAdViewer {
        return HandleInvocationsFromAdViewer()
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceProviderInitialize188()
    }
}
