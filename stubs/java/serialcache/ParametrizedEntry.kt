// Stand-in for kotlinx.serialization's per-class parametrized serializer entry: only the members this app calls.
package serialcache

import java.util.concurrent.ConcurrentHashMap

class ParametrizedEntry {
    val serializers = ConcurrentHashMap<Any?, Any?>()
}
