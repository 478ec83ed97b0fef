// Stand-in for kotlinx.serialization's PolymorphicSerializer (renamed by R8): the base class it serializes.
package ut

import kotlin.reflect.KClass

class d_2(@JvmField val a: KClass<*>)
