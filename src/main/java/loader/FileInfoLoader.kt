package loader

import app.pack2.ImportFile
import com.calnebex.zenrotro.components.RenderPlayerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 4: the coroutine body (scope, continuation) that loads a file's labels and media info, then
 * tells the file's listeners. A failed load leaves the info missing and lets a later bind retry.
 */
class FileInfoLoader(
    private val file: ImportFile,
    private val item: RenderPlayerItem,
    private val continuation: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        (scope as CoroutineScope).launch {
            try {
                file.loadInfo(item.context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            file.processing.set(false)
            file.lock.dispatchSuspend(this, file)
        }
        return Unit
    }
}
