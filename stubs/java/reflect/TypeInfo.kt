// Stand-in for Ktor's TypeInfo (a reified type with its class and Kotlin type).
package reflect

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

class TypeInfo(val reifiedType: Type, val type: KClass<*>, val kotlinType: KType?)
