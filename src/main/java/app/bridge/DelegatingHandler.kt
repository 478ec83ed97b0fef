package app.bridge

import android.util.JsonReader
import api.ApiCallback
import app.pack.PacksList
import app.pack.PatternUtils
import com.calnebex.zenrotro.ext.ZenroTroActivity
import dv.e_2
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * A request callback; [kind] picks what is done with the answer. Kind 20: the packs list, read
 * and merged into [target] (a PacksList) for the activity in [extra].
 */
class DelegatingHandler(val kind: Int, val target: Any?, val extra: Any?) : ApiCallback {

    override fun onResponse(call: e_2<ResponseBody>, response: Response) {
        when (kind) {
            20 -> {
                if (!response.isSuccessful) return
                val text = response.body?.string() ?: return
                val activity = extra as ZenroTroActivity
                val list = PatternUtils.readPacks(activity, JsonReader(text.reader()), PacksList(text.hashCode()))
                    ?: return
                (target as PacksList).mergePacks(activity, list)
            }
        }
    }

    // Without an answer the list stays as it is.
    override fun onFailure(call: e_2<ResponseBody>, error: Throwable) = Unit
}
