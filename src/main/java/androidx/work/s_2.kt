// An R8-merged class (androidx.work.s_2): four shared fields, the app's pack-preview download, and
// stand-ins for the VAST-result, work and cache-editor members of libraries it merged.
package androidx.work

import api.ApiCallback
import app.pack.PackPlayer
import com.calnebex.zenrotro.ext.PackContext
import dv.e_2
import okhttp3.Response
import okhttp3.ResponseBody
import vast.VastError
import java.io.IOException
import vastmodel.AdElement

class s_2(@JvmField val kind: Int = 0, @JvmField var a: Boolean = false) : ApiCallback {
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

    /**
     * Pack preview (PackPlayer.play): saves the fetched preview of pack [b] as its part file and
     * plays it on player [c], looping if [a], with start action [d], unless another pack was
     * picked meanwhile.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: e_2<ResponseBody>, response: Response) {
        val pack = b as PackContext
        val player = c as PackPlayer
        if (!response.isSuccessful) return onFailure(call, IOException("HTTP ${response.code}"))
        val file = pack.getPartFile()
        file.writeBytes(response.body!!.bytes())
        if (player.currentName == pack.name)
            player.playFile(file.absolutePath, pack.name, a, d as PackPlayer.() -> Unit)
    }

    /** A preview that could not be fetched ends the pack's play state. */
    override fun onFailure(call: e_2<ResponseBody>, error: Throwable) {
        val player = c as PackPlayer
        if (player.currentName == (b as PackContext).name) player.stop()
    }
}
