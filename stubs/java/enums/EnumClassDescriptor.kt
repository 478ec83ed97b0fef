// Stand-in for kotlinx.serialization's enum descriptor: only the members this app calls, plus the SerialDescriptor contract.
package enums

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class EnumClassDescriptor(override val serialName: String, override val elementsCount: Int) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)

    override val kind: SerialKind
        get() = SerialKind.ENUM

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getElementName(index: Int): String = names[index]

    /**
     * An unknown name gives -1 here, unlike kotlinx.serialization, which gives
     * CompositeDecoder.UNKNOWN_NAME (-3).
     */
    override fun getElementIndex(name: String): Int = names.indexOf(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)

    override fun isElementOptional(index: Int): Boolean = optional[index]

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
