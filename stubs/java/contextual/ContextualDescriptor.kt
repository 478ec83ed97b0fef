// Stand-in for kotlinx.serialization's contextual descriptor wrapper: only the members this app calls.
package contextual

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

class ContextualDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original
