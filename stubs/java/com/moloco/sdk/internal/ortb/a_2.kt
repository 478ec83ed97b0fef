// Stand-in for the Moloco SDK's OpenRTB bid response parser (JSON decoder in a).
package com.moloco.sdk.internal.ortb

class a_2(@JvmField val a: Json) {
    class Json(@JvmField val b: Any?) {
        fun a(text: String, deserializer: Any?): Any? = null
    }
}
