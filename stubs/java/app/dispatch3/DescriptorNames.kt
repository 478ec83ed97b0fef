// Stand-in for kotlinx.serialization-json's naming strategy lookup for a descriptor: the stand-in Json format carries no naming strategy.
package app.dispatch3

import jsonformat.JsonFormat
import kotlinx.serialization.descriptors.SerialDescriptor

object DescriptorNames {
    @JvmStatic
    fun checkNamingStrategy(descriptor: SerialDescriptor, json: JsonFormat): Any? = null
}
