package app.billing

import services.AppServices

/**
 * Listens to a purchase group's bought state; [kind] picks what follows it. Kind 1 is Premium: the
 * settings' subscribed flag takes the group's state when registered and on every change.
 */
class GroupListener(private val group: PurchaseGroup, private val kind: Int) : (Any?) -> Any? {

    init {
        // A purchase restored from the stored state counts from the start.
        invoke(null)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> AppServices.settings().isSubscribed = group.state.b
        }
        return Unit
    }
}
