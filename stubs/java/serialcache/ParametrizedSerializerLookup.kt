// Stand-in for kotlinx.serialization's ParametrizedSerializerCache interface: only the members this app calls.
package serialcache

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

interface ParametrizedSerializerLookup {
    fun parametrizedSerializerFor(kClass: KClass<*>, types: ArrayList<KType>): Result<KSerializer<*>?>
}
