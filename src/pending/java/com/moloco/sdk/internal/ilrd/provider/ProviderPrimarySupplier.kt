package com.moloco.sdk.internal.ilrd.provider

import mt.x0_2

// Wraps one of the provider's sources, chosen by selector.
internal class ProviderPrimarySupplier(
    private val provider: IlrdImpressionProvider,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Selector 0 reads mutableState; any other value, negatives included, reads mutableEvents.
        return when (selector) {
            0 -> x0_2.g(provider.mutableState)
            else -> x0_2.h(provider.mutableEvents)
        }
    }
}
