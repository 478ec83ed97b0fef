// Stand-in for the Bidon SDK's adapters data binder.
package org.bidon.sdk.databinders.adapters

import org.bidon.sdk.utils.json.JsonObjectBuilder

class AdaptersBinder {
    companion object {
        @JvmStatic
        fun a(binder: AdaptersBinder, json: JsonObjectBuilder): Any? = Unit
    }
}
