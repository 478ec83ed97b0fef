// Stand-in for a kotlinx.coroutines source flow: only the members this app calls.
package stream

import kotlinx.coroutines.flow.Flow

interface SourceFlow : Flow<Any?>
