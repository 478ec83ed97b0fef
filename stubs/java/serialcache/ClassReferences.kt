// Stand-in for kotlinx.serialization's per-class ClassValue slots: only the members this app calls.
package serialcache

import java.util.concurrent.ConcurrentHashMap

class ClassReferences {
    private val slots = ConcurrentHashMap<Class<*>, SoftSlot>()

    fun get(type: Class<*>): Any = slots.getOrPut(type) { SoftSlot() }
}
