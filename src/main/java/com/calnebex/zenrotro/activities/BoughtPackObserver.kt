/*
 * Calls release on the detail fragment when an observed purchase type is BOUGHT; every other type
 * is ignored.
 */
package com.calnebex.zenrotro.activities

import app.pack2.PackPurchaseType

class BoughtPackObserver(
    val mainActivity: MainActivity.PackDetailFragment
) : Function1<PackPurchaseType, Unit> {
    override operator fun invoke(it: PackPurchaseType) {
        if (it == PackPurchaseType.BOUGHT) {
            mainActivity.release()
        }
    }
}
