package app.billing

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2

/**
 * Products sold as one thing (Premium, Support, a pack): the group counts as bought when any of its
 * products is purchased. The billing manager keeps groups in a set and registers their items.
 */
class PurchaseGroup(val id: String, vararg entries: BillingEntry) {

    val members: List<BillingEntry> = entries.toList()

    /** The members that are store products, the ones the billing client is asked about. */
    val items: List<ProductItem> = members.filterIsInstance<ProductItem>()

    /** True while any item is purchased; its callbacks run on every change. */
    val state = n0_2(items.any { it.purchased.b })

    init {
        items.forEach { item ->
            item.purchased.c.add { _: Any? -> refreshState() }
        }
    }

    /** Gives every item the manager and lets it ask for its details. */
    fun attach(manager: BillingManager) {
        items.forEach { it.attach(manager) }
    }

    /** Gives every item the manager only; the manager queries the details itself. */
    fun bind(manager: BillingManager) {
        items.forEach { it.bind(manager) }
    }

    private fun refreshState() {
        val purchased = items.any { it.purchased.b }
        if (state.b != purchased) state.setValue(purchased)
    }
}
