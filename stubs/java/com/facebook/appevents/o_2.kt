// Stand-in for the Facebook SDK's operational data (parameters kept out of the event bundle): only the members this app calls.
package com.facebook.appevents

class o_2 {
    /** The parameters by kind. */
    @JvmField
    val a: MutableMap<p_2, MutableMap<String, Any>> = HashMap()

    /** Adds a parameter of the given kind. */
    fun a(type: p_2, key: String, value: Any) {
        a.getOrPut(type) { HashMap() }[key] = value
    }

    companion object {
        /** Per kind: the keys kept only here, and the keys kept here and in the bundle. */
        @JvmField
        val b: Map<p_2, Pair<Set<String>, Set<String>>> =
            mapOf(p_2.IAPParameters to Pair(emptySet(), emptySet()))
    }
}
