// Stand-in for kotlinx.serialization's ENUM serial kind: hands on to SerialKind.ENUM.
package serialkinds

import kotlinx.serialization.descriptors.SerialKind

val EnumKind: SerialKind = SerialKind.ENUM
