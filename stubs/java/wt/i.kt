// Stand-in for kotlinx.serialization's StructureKind (renamed by R8).
package wt

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object i {
    @JvmField
    val f: SerialKind = StructureKind.OBJECT
}
