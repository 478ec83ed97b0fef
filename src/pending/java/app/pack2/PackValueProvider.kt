/*
 * Returns by kind the lowercased pack ID, the custom or index-default name, or the ID's pack info,
 * falling back to FallbackPackInfo when none is registered.
 */
package app.pack2

import com.calnebex.zenrotro.ext.PackBase
import packinfo.FallbackPackInfo

class PackValueProvider(val owner: PackRow, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.packId().lowercase()
            1 -> owner.customName.value ?: PackBase.packNames[owner.index]
            else -> {
                val key = owner.packId()
                PackBase.packInfos[key] ?: FallbackPackInfo(key)
            }
        }
    }
}
