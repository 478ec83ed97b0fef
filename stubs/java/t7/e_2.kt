// Stand-in for kotlinx.serialization's SerializersKt (renamed by R8): serializer lookup for a type.
package t7

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object e_2 {
    @JvmStatic
    fun B(module: Any?, type: Any?): KSerializer<Any?> = (module as SerializersModule).serializer(type as KType)
}
