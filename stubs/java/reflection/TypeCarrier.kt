// Stand-in for a type-token interface: only the members this app calls.
package reflection

import java.lang.reflect.Type

interface TypeCarrier {
    fun type(): Type
}
