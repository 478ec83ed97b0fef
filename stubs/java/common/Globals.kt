// Stand-in for the Facebook SDK's internal settings/rules managers as R8 renamed them: only the members this app calls.
package common

import org.json.JSONObject

object Globals {
    private val state = State()

    /** The last rules loaded; kept, never sent anywhere. */
    var rules: JSONObject? = null
        private set

    fun state(): State = state

    fun loadRules(json: JSONObject) {
        rules = json
    }

    class State {
        /** Would fetch the app's settings from the server; nothing to fetch here. */
        fun refresh() {}
    }
}
