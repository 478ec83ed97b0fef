package com.moloco.sdk.internal.ilrd.provider

import mt.x0_2

// Wraps one of the provider's sources, chosen by selector.
internal class ProviderSecondarySupplier(
    private val provider: IlrdImpressionProvider,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Only selector 0 reads mutableState; every other value falls through to mutableEvents.
        return when (selector) {
            0 -> x0_2.g(provider.mutableState)
            else -> x0_2.h(provider.mutableEvents)
        }
    }
}
