// Stand-in for a default session id holder: only the members this app calls.
package session

import java.util.UUID

object SessionIds {
    @JvmField
    val DEFAULT: UUID = UUID(0L, 0L)
}
