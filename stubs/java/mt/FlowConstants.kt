// Stand-in for kotlinx.coroutines.flow's merge constants.
package mt

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY

object FlowConstants {
    @OptIn(FlowPreview::class)
    @JvmField
    val concurrency: Int = DEFAULT_CONCURRENCY
}
