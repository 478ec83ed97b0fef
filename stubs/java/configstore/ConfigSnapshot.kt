// Stand-in for Firebase Remote Config's ConfigContainer: only the members this app calls.
package configstore

import org.json.JSONArray
import org.json.JSONObject

class ConfigSnapshot(
    val configs: JSONObject,
    val templateVersion: Long,
    val rolloutsMetadata: JSONArray,
)
