package com.appodeal.ads.utils.session

import com.calnebex.zenrotro.ext.PackContext

/**
 * Search sort key over the query words [a]; kind 2 counts the words missing from a pack's name,
 * so packs whose names hold more of the words sort first.
 */
class m_2(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = when (kind) {
        2 -> (a as List<*>).count { !(item as PackContext).name.contains(it as String, ignoreCase = true) }
        else -> null
    }
}
