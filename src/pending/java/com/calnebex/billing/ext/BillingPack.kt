/*
 * Builds billing objects. getPurchase turns a display name into an ItemProduct id, and getProduct
 * wraps two products in a ProductPackage whose first purchase updates the shared paidType changer.
 */
package com.calnebex.billing.ext

import com.calnebex.billing.ItemProduct
import com.calnebex.billing.Paying
import com.calnebex.billing.Product
import com.calnebex.billing.ProductPackage
import com.calnebex.core.Action
import com.calnebex.core.changer.OnChanger
import com.calnebex.core.ext.CorePack
import java.util.Locale

interface BillingPack {
    fun getPurchase(name: String): ItemProduct {
        // Locale.ENGLISH keeps the id the same whatever the device language, so "Pro Pack" always
        // becomes "pro_pack".
        return ItemProduct(name.replace(' ', '_').lowercase(Locale.ENGLISH))
    }

    fun getProduct(
        name: String,
        purchase: Product,
        premium: ProductPackage,
        paidType: OnChanger<CorePack.PaidType>,
    ): ProductPackage {
        val productPackage = ProductPackage(
            name,
            purchase, premium
        )

        productPackage.isPurchase.onChange.add(object : Action<Boolean> {
            override fun run(result: Boolean) {
                // Only a true value acts: PAID becomes BOUGHT and any other value becomes FREE.
                // The listener then removes itself, so later purchases leave paidType alone, while
                // false values keep it attached.
                if (result) {
                    if (paidType.value == CorePack.PaidType.PAID) {
                        paidType.value = CorePack.PaidType.BOUGHT
                    } else {
                        paidType.value = CorePack.PaidType.FREE
                    }

                    productPackage.isPurchase.onChange.remove(this)
                }
            }
        })

        return productPackage
    }
}
