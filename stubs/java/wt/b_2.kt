// Stand-in for kotlinx.serialization's ContextDescriptor (renamed by R8): a descriptor tied to its base class.
package wt

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

class b_2(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"
}
