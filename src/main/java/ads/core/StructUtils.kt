package ads.core

import com.ralrero.protobuf.Struct

/** Helpers for protobuf [Struct]s. */
object StructUtils {
    /** A builder holding a copy of [struct]'s fields, or null when there is no struct. */
    @JvmStatic
    fun toStructBuilder(struct: Struct?): Struct.Builder? = struct?.toBuilder()
}
