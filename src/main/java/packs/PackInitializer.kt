package packs

import app.billing.PurchaseGroup
import billing.PackProduct
import com.calnebex.zenrotro.ZenroTro
import com.calnebex.zenrotro.ext.Pack
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import services.AppServices

/**
 * Initialisers of [Pack]'s lazy members; [kind] picks the member.
 */
class PackInitializer(val kind: Int, val pack: Pack) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // lazyState: the pack's purchase type, observable
        0 -> n0_2(pack.resolveType())
        // lazyDetails: the pack's folder
        1 -> Pack.fileFor(ZenroTro.appContext, pack.name)
        // _isRated
        2 -> AppServices.settings().ratedPacks.contains(pack.packId)
        // _id: the pack's product id
        3 -> pack.name.lowercase()
        // billingHolder
        4 -> PackProduct(pack)
        // lazyBilling: the pack's purchase group, registered with the billing manager; once it is
        // bought, so is the pack
        else -> PurchaseGroup(pack.packId, pack.billingState).also { group ->
            group.state.c.add { bought: Any? -> if (bought == true) pack.markBought() }
            if (group.state.b) pack.markBought()
            AppServices.billing().add(group)
        }
    }
}
