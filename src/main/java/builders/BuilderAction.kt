package builders

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.InternalSerializationApi

/**
 * Fills a serial descriptor while it is built; [kind] picks the serializer [target] it describes.
 */
class BuilderAction(val target: Any, val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            // Polymorphic values are written as their type name followed by the value itself.
            1 -> {
                val baseClass = (target as ut.d_2).a
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
            }
            // An object has no elements, so its descriptor stays empty.
            4 -> target as yt.w0_2
        }
    }
}
