// Stand-in for kotlinx.serialization's mutable soft reference slot: only the members this app calls.
package serialcache

import java.lang.ref.SoftReference

class SoftSlot {
    @Volatile
    var reference: SoftReference<Any?> = SoftReference(null)
}
