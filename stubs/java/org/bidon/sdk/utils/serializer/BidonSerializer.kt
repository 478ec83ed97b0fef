// Stand-in for the Bidon SDK's serializer.
package org.bidon.sdk.utils.serializer

import org.bidon.sdk.utils.json.JsonObjectBuilder

object BidonSerializer {
    @JvmStatic
    fun c(value: Any?, json: JsonObjectBuilder): Any? = Unit
}
