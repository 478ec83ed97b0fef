/*
 * Collects a map's entries into a JsonObject. putElement is called alternately with a key element
 * and then its value, and expectKey tracks which of the two is due. The key's primitive content is
 * held in tag until the value arrives and is written into content under it.
 */
package app.dispatch3

import jsonconfig.Descriptor
import jsonconfig.ListKind
import jsonconfig.ObjectKind
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds a [JsonObject] from elements that arrive as alternating keys and values.
 */
class TreeJsonEncoder(
    descriptor: Descriptor,
    callback: (JsonElement) -> Unit,
    level: Int
) : AbstractJsonTreeEncoder(descriptor, callback, level) {

    lateinit var tag: String
    var expectKey = true

    override fun currentObject(): JsonElement {
        return JsonObject(content)
    }

    override fun putElement(key: String, element: JsonElement) {
        if (expectKey) {
            // Only primitives can serve as map keys.
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw invalidKeyKindException(ObjectKind.descriptor)
                is JsonArray -> throw invalidKeyKindException(ListKind.descriptor)
            }
            expectKey = false
            return
        }
        // This relies on a key call having come first to set tag. A repeated key string overwrites
        // the earlier value.
        content[tag] = element
        expectKey = true
    }

}
