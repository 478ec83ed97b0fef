// Stand-in for kotlinx.serialization's SerializerCache interface: only the members this app calls.
package serialcache

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface ClassSerializerCache {
    fun serializerFor(kClass: KClass<*>): KSerializer<*>?
}
