// Stand-in for OkHttp's header name/value checks: only the members this app calls.
package httputil

object HeaderRules {
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (c in name) {
            require(c in '\u0021'..'\u007e') { "Unexpected char ${c.code} in header name: $name" }
        }
    }

    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (c in value) {
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char ${c.code} in $name value" }
        }
    }

    /**
     * A builder that is not a mutable string list is silently ignored.
     */
    @JvmStatic
    fun addLenient(builder: Any?, name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        (builder as? MutableList<String>)?.run {
            add(name)
            add(value.trim())
        }
    }
}
