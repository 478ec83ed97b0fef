/*
 * Ties a name, delegated to LazyValue, to a pack row and index.
 */
package app.pack2

import com.appodeal.ads.g1_2
import app.core2.LazyValue

class PackProperty(val owner: PackRow, val index: Int) {
    val name: String by LazyValue(g1_2(owner.pack, owner, this, 8), 1)
}
