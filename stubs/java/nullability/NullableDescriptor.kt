// Stand-in for kotlinx.serialization's nullable descriptor wrapper: only the members this app calls.
package nullability

import kotlinx.serialization.descriptors.SerialDescriptor

class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor by original {
    override val isNullable: Boolean
        get() = true
}
