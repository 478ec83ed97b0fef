// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (renamed by R8): a descriptor with type parameters k.
package wt

import kotlinx.serialization.descriptors.SerialDescriptor

open class g_2(
    private val original: SerialDescriptor,
    @JvmField val k: Array<SerialDescriptor>
) : SerialDescriptor by original
