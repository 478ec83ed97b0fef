// Stand-in for kotlinx.serialization's SerializerCache interface: only the members this app calls.
package serializers

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface SerializerCache {
    fun serializerFor(kc: KClass<*>): KSerializer<*>
}
