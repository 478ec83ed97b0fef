// Stand-in for kotlinx.serialization's descriptor builders (renamed by R8): buildSerialDescriptor.
package ea

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object r_2 {
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun h(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: Function1<ClassSerialDescriptorBuilder, Unit>
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)
}
