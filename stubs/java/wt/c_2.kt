// Stand-in for kotlinx.serialization's PolymorphicKind (renamed by R8).
package wt

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class)
object c_2 {
    @JvmField
    val c: SerialKind = PolymorphicKind.OPEN
}
