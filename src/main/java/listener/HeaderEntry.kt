package listener

import com.calnebex.zenrotro.components.RenderPlayerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Kind 4: once a file's info has loaded, rebinds the render item that waits for it. */
class HeaderEntry(private val item: RenderPlayerItem, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope, Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) {
        withContext(Dispatchers.Main) { item.bindFile(item.file) }
    }
}
