// Stand-in for Firebase Crashlytics' settings JSON transform.
package config

import org.json.JSONObject
import remote.ConfigRequest

interface ConfigParser {
    fun parse(request: ConfigRequest, json: JSONObject): Config
}
