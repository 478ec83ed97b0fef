// Stand-in for kotlinx.coroutines' BufferOverflow.
package lt

import kotlinx.coroutines.channels.BufferOverflow

typealias OverflowStrategy = BufferOverflow
