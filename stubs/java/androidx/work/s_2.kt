// Stand-in for an R8-merged library holder class (androidx.work.s_2): four shared fields plus the VAST-result, work and cache-editor members this app calls.
package androidx.work

import vast.VastError
import vastmodel.AdElement

class s_2(@JvmField val kind: Int = 0, @JvmField var a: Boolean = false) {
    @JvmField
    var b: Any? = if (kind == 4) ArrayList<String>() else null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    /** VAST result: records [error] for [element], queuing the element's error URLs for tracking. */
    @Suppress("UNCHECKED_CAST")
    fun a(element: AdElement?, error: VastError?) {
        element?.errorUrls?.let { (b as ArrayList<String>).addAll(it) }
        d = error
        a = true
    }

    /** Work: sets the flag the lookup under the work's lock relies on. */
    fun h(flag: Boolean) {
        a = flag
    }

    /** Cache editor: detaches the editor, so a later commit or abort is ignored. */
    fun j() {
        a = true
    }
}
