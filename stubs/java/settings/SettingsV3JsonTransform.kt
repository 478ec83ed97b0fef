// Stand-in for Crashlytics' SettingsV3JsonTransform: only the members this app calls.
package settings

import org.json.JSONObject

class SettingsV3JsonTransform : SettingsFactory {
    override fun buildFromJson(data: Any?, json: JSONObject): SettingsTransform = object : SettingsTransform {}
}
