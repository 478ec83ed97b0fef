// Stand-in for Crashlytics' SettingsJsonTransform: only the members this app calls.
package settings

import org.json.JSONObject

interface SettingsFactory {
    fun buildFromJson(data: Any?, json: JSONObject): SettingsTransform
}
