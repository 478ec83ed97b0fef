// Stand-in for the Facebook SDK's AppEvent (obfuscated e_2): its JSON, implicit flag and name.
package com.facebook.appevents

import org.json.JSONObject

class e_2(@JvmField val a: JSONObject?, @JvmField val c: Boolean, @JvmField val e: String?)
