// Stand-in for kotlinx.serialization's descriptor helpers (renamed by R8): the descriptor hash code.
package yt

import kotlinx.serialization.descriptors.SerialDescriptor

object z0_2 {
    @JvmStatic
    fun e(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        var names = 1
        var kinds = 1
        for (index in 0 until descriptor.elementsCount) {
            // This stub hashes the element names. kotlinx.serialization hashes each element
            // descriptor's serialName here instead.
            names = 31 * names + descriptor.getElementName(index).hashCode()
            kinds = 31 * kinds + descriptor.getElementDescriptor(index).kind.hashCode()
        }
        result = 31 * result + names
        return 31 * result + kinds
    }
}
