// Stand-in for kotlinx.serialization's type-argument cache key: only the members this app calls.
package serialcache

import kotlin.reflect.KType

data class TypeKey(val type: KType)
